package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import stubserver.ApiServer.Req;
import stubserver.Store.BulletinEvent;
import stubserver.Store.BulletinReport;
import stubserver.Store.DangerReport;
import stubserver.Store.Feedback;
import stubserver.Store.Rehearsal;
import stubserver.Store.User;
import stubserver.Store.Version;
import stubserver.Store.WarningEvent;
import stubserver.Store.WarningReport;
import stubserver.Store.WeatherDay;
import stubserver.Store.WeatherPlace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in for the app's HTTP API server: the endpoints of the app's older generation
 * (api/ApiHttpClient and the controllers in controller/), under earthquakeWarn/ on the same port.
 * Every call is a form POST answered with a flat JSON object: "success" (1 done, 0 refused,
 * -1 the token is unknown) beside the fields the screens read; lists come in pages of ten
 * (pageNum from 1, pageCount). Sign-in takes the password as the app sends it (its MD5) and hands
 * out a token that later calls send back. The older app's own data (passwords and profiles, help
 * requests and their comments, rescue teams, escape plans and supplies, professions) is seeded from
 * older-seed.json; users, bulletins, warnings, danger reports, drills' units, versions, weather and
 * feedback are the server's shared data. Uploaded files are served back under upload/.
 */
public final class OlderApi {

    public static final String PREFIX = "/earthquakeWarn/";
    static final int PAGE_SIZE = 10;

    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    /** enString handed out with an SMS code → the phone it was sent to */
    private final Map<String, String> enStrings = new HashMap<>();

    public final List<Account> accounts = new ArrayList<>();
    public final List<Help> helps = new ArrayList<>();
    public final List<HelpComment> helpComments = new ArrayList<>();
    public final List<RescueTeam> teams = new ArrayList<>();
    public final List<EscapePlan> plans = new ArrayList<>();
    public final List<EscapeTool> tools = new ArrayList<>();
    public final List<Profession> professions = new ArrayList<>();
    /** The voice and pictures of danger reports sent from the older app, by report id. */
    public final Map<Long, Media> reportMedia = new HashMap<>();
    public Map<String, Integer> pm25 = new HashMap<>();
    public String aboutUs;

    OlderApi(Store store) throws IOException {
        this.store = store;
        load();
        routes.put("applogin.json", this::login);
        routes.put("appThirdLogin.json", this::thirdLogin);
        routes.put("user/appThirdBind.json", this::thirdBind);
        routes.put("common/takeCode.json", this::takeCode);
        routes.put("common/checkCode.json", this::checkCode);
        routes.put("register/doRegister.json", this::register);
        routes.put("register/updatePwd.json", this::updatePassword);
        routes.put("user/userinfo.json", this::userinfo);
        routes.put("user/thirdBindedList.json", this::thirdBindedList);
        routes.put("user/updateVolunteer.json", this::updateVolunteer);
        routes.put("user/updateUserInfo.json", this::updateUserInfo);
        routes.put("user/updateHeadPic.json", this::updateHeadPic);
        routes.put("user/feedback.json", this::feedback);
        routes.put("common/appLastVersion.json", this::version);
        routes.put("common/professional.json", r -> ok("codeList", professions));
        routes.put("center/weather.json", this::weather);
        routes.put("earthQuake/list.json", this::warningList);
        routes.put("bulletin/list.json", this::bulletinList);
        routes.put("topic/list.json", this::topics);
        routes.put("dangerReport/list.json", r -> reportList(r, false));
        routes.put("dangerReport/listDis.json", r -> reportList(r, true));
        routes.put("dangerReport/report.json", this::report);
        routes.put("help/helpList.json", r -> helpList(r, false));
        routes.put("help/helpListDis.json", r -> helpList(r, true));
        routes.put("help/myHelp.json", r -> myHelps(r, true));
        routes.put("help/mySeekHelp.json", r -> myHelps(r, false));
        routes.put("help/forHelp.json", this::forHelp);
        routes.put("help/goHelp.json", this::goHelp);
        routes.put("help/resolved.json", this::resolved);
        routes.put("help/helpDetail.json", this::helpDetail);
        routes.put("help/pubComment.json", this::pubComment);
        routes.put("help/teamRegister.json", this::teamRegister);
        routes.put("help/teamList.json", this::teamList);
        routes.put("escapeSetting/list.json", this::planList);
        routes.put("escapeSetting/setting.json", r -> savePlan(r, false));
        routes.put("escapeSetting/udate.json", r -> savePlan(r, true));
        routes.put("escapeSetting/del.json", this::deletePlan);
        routes.put("escapeTool/escapeToolList.json", r -> page(r, "escapeToolList", tools));
    }

    /** Reads older-seed.json; "{base}" in it stands for the server's base URL. */
    private void load() throws IOException {
        String json;
        try (InputStream in = OlderApi.class.getResourceAsStream("/older-seed.json")) {
            if (in == null) throw new IOException("older-seed.json not found on the class path");
            json = new String(ApiServer.readAll(in), StandardCharsets.UTF_8).replace("{base}", store.baseUrl);
        }
        Seed seed = gson.fromJson(json, Seed.class);
        long now = store.now();
        for (Account a : seed.accounts) {
            a.createTime = now - a.daysAgo * 24 * 60 * Store.MINUTE;
            accounts.add(a);
        }
        for (Help h : seed.helps) {
            h.id = store.newId();
            h.helpTime = now - h.minutesAgo * Store.MINUTE;
            helps.add(h);
        }
        for (HelpComment c : seed.helpComments) {
            c.id = store.newId();
            c.helpId = helps.get(c.help).id;
            c.createTime = now - c.minutesAgo * Store.MINUTE;
            helpComments.add(c);
        }
        for (RescueTeam t : seed.teams) {
            t.id = store.newId();
            t.createTime = now - (teams.size() + 1) * 3 * 24 * 60 * Store.MINUTE;
            teams.add(t);
        }
        for (EscapePlan p : seed.plans) {
            p.id = store.newId();
            plans.add(p);
        }
        for (EscapeTool t : seed.tools) {
            t.id = store.newId();
            tools.add(t);
        }
        professions.addAll(seed.professions);
        pm25 = seed.pm25;
        aboutUs = seed.aboutUs;
    }

    // ---------------------------------------------------------------- HTTP

    /** Answers one request under PREFIX (ApiServer hands them on; files under upload/ it serves itself). */
    void handle(HttpExchange ex, Req req) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
        String page = page(path);
        if (page != null) {
            send(ex, 200, "text/html;charset=UTF-8", "<html><body>" + page + "</body></html>");
            return;
        }
        Function<Req, Map<String, Object>> route = routes.get(path);
        if (route == null) {
            send(ex, 404, "application/json;charset=UTF-8", gson.toJson(fail(0, "接口不存在: " + path)));
            return;
        }
        Map<String, Object> reply;
        synchronized (store) {
            reply = route.apply(req);
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply));
    }

    /** The pages the app shows in a WebView: privacy policy, about us, notices and the science lists. */
    private String page(String path) {
        StringBuilder sb = new StringBuilder();
        switch (path) {
            case "common/yinsi.json":
                return store.policies.privacyPolicy;
            case "common/aboutUs.json":
                return aboutUs;
            case "science/noticeList.htm":
                List<Store.News> news = new ArrayList<>(store.news);
                news.sort(Comparator.comparingLong(n -> -n.publishTime));
                for (Store.News n : news) {
                    sb.append("<h3>").append(n.newName).append("</h3><p>").append(n.comeFrom).append(' ')
                            .append(Store.format("yyyy-MM-dd", n.publishTime)).append("</p><p>").append(n.content).append("</p>");
                }
                return sb.toString();
            case "science/scienceList.htm":
            case "science/salvationList.htm":
                for (Store.FirstAid f : store.firstAid) {
                    sb.append("<h3>").append(f.firstAidTitle).append("</h3><p>").append(f.content).append("</p>");
                }
                return sb.toString();
            default:
                return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", 1);
        if (key != null) m.put(key, value);
        return m;
    }

    private static Map<String, Object> fail(int success, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        return m;
    }

    /** Page pageNum (from 1) of rows, of PAGE_SIZE each, under key. */
    private static Map<String, Object> page(Req req, String key, List<?> rows) {
        int pageNum = Math.max(1, req.integer("pageNum", 1));
        Map<String, Object> m = ok(key, Geo.page(rows, (pageNum - 1) * PAGE_SIZE, PAGE_SIZE));
        m.put("pageNum", pageNum);
        m.put("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return m;
    }

    // ---------------------------------------------------------------- sign-in and accounts

    private Account account(long userId) {
        for (Account a : accounts) if (a.userId == userId) return a;
        Account a = new Account();
        a.userId = userId;
        a.createTime = store.now();
        accounts.add(a);
        return a;
    }

    /** The account whose token the request carries, or null. */
    private Account signedIn(Req req) {
        String token = req.str("token");
        for (Account a : accounts) if (!token.isEmpty() && token.equals(a.token)) return a;
        return null;
    }

    private Map<String, Object> signIn(Account a, Req req) {
        a.token = store.newToken();
        a.loginTime = store.now();
        if (!req.str("equipmentid").isEmpty()) a.equipmentid = req.str("equipmentid");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "1");
        m.put("token", a.token);
        return m;
    }

    /** POST applogin.json: mobile, password (MD5), equipmentid → success "1" + token, "2" no such user, "3" wrong password */
    Map<String, Object> login(Req req) {
        if (req.str("mobile").isEmpty() || req.str("password").isEmpty()) return fail(0, "请输入账号和密码");
        User user = store.userByMobile(req.str("mobile"));
        Account a = user == null ? null : account(user.userId);
        if (a == null || a.password == null) return fail(2, "用户不存在");
        if (!a.password.equalsIgnoreCase(req.str("password"))) return fail(3, "密码错误");
        return signIn(a, req);
    }

    /**
     * The identity a request names: for WeChat (partytype 1) the openId that partyid, an auth code,
     * stands for, as the current app's sign-in reads it; else partyid.
     */
    private String partyId(Req req) {
        return req.integer("partytype", 0) == 1 ? store.wechatOpenId(req.str("partyid")) : req.str("partyid");
    }

    /** The user of a third-party identity; WeChat's is the user's WeChat as the current app binds it. */
    private User partyUser(int type, String partyId) {
        if (type == 1) return store.userByOpenId(partyId);
        for (Account a : accounts) {
            for (Party p : a.parties) if (p.partytype == type && p.partyid.equals(partyId)) return store.user(a.userId);
        }
        return null;
    }

    private void bind(User user, Req req, String partyId) {
        int type = req.integer("partytype", 0);
        if (type == 1) {
            user.wxOpenId = partyId;
            return;
        }
        Party p = new Party();
        p.partytype = type;
        p.partyname = req.str("partyname");
        p.partyid = partyId;
        p.partynick = req.str("partynick");
        p.partyurl = req.str("partyurl");
        account(user.userId).parties.add(p);
    }

    /** POST appThirdLogin.json: partytype (1 WeChat, 2 QQ, 3 Weibo), partyname, partyid, partynick, partyurl, equipmentid; a new identity is a new user */
    Map<String, Object> thirdLogin(Req req) {
        int type = req.integer("partytype", 0);
        if (type < 1 || type > 3 || req.str("partyid").isEmpty()) return fail(0, "授权失败");
        String partyId = partyId(req);
        User user = partyUser(type, partyId);
        if (user == null) {
            user = store.newUser(req.str("partynick").isEmpty() ? "用户" + (store.users.size() + 1) : req.str("partynick"));
            if (!req.str("partyurl").isEmpty()) user.headPortrait = req.str("partyurl");
            bind(user, req, partyId);
        }
        return signIn(account(user.userId), req);
    }

    /** POST user/appThirdBind.json: token and the party fields → binds the identity to the signed-in user */
    Map<String, Object> thirdBind(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(2, "请先登录");
        int type = req.integer("partytype", 0);
        if (type < 1 || type > 3 || req.str("partyid").isEmpty()) return fail(0, "授权失败");
        String partyId = partyId(req);
        User other = partyUser(type, partyId);
        if (other != null) return fail(0, other.userId == a.userId ? "已绑定" : "该账号已绑定其他用户");
        bind(store.user(a.userId), req, partyId);
        return ok(null, null);
    }

    /** POST common/takeCode.json: phone → "sends" an SMS code; enString goes back with it on register/reset */
    Map<String, Object> takeCode(Req req) {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            Map<String, Object> m = fail(0, "手机号码格式不正确");
            m.put("hint", "手机号码格式不正确");
            return m;
        }
        store.sendSmsCode(phone);
        String enString = store.newToken();
        enStrings.put(enString, phone);
        Map<String, Object> m = ok("enString", enString);
        m.put("hint", "验证码已发送至" + phone);
        return m;
    }

    /** Checks code and enString against the phone; a right code is used up. */
    private boolean codeRight(String phone, Req req) {
        return phone.equals(enStrings.get(req.str("enString"))) && store.checkSmsCode(phone, req.str("code")) == null
                && enStrings.remove(req.str("enString")) != null;
    }

    /** POST common/checkCode.json: code, param (the enString) → 1 when the code is the one sent */
    Map<String, Object> checkCode(Req req) {
        String phone = enStrings.get(req.str("param"));
        return phone != null && req.str("code").equals(store.smsCode(phone)) ? ok(null, null) : fail(0, "验证码错误");
    }

    /** POST register/doRegister.json: mobile, password (MD5), code, enString → 1, 2 phone registered, 3 wrong code, 0 */
    Map<String, Object> register(Req req) {
        String mobile = req.str("mobile");
        if (!mobile.matches("1\\d{10}") || req.str("password").isEmpty()) return fail(0, "注册失败");
        User user = store.userByMobile(mobile);
        if (user != null && account(user.userId).password != null) return fail(2, "该手机号已注册");
        if (!codeRight(mobile, req)) return fail(3, "验证码错误");
        if (user == null) {
            user = store.newUser("用户" + mobile.substring(mobile.length() - 4));
            user.mobile = mobile;
        }
        account(user.userId).password = req.str("password");
        return ok(null, null);
    }

    /** POST register/updatePwd.json: phone, password (MD5), code, enString → 1, 2 wrong code, 0 no such user */
    Map<String, Object> updatePassword(Req req) {
        String phone = req.str("phone");
        User user = store.userByMobile(phone);
        if (user == null || req.str("password").isEmpty()) return fail(0, "用户不存在");
        if (!codeRight(phone, req)) return fail(2, "验证码错误");
        Account a = account(user.userId);
        a.password = req.str("password");
        a.token = null;
        return ok(null, null);
    }

    /** POST user/userinfo.json: token → userinfo (a User of the older app) */
    Map<String, Object> userinfo(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        User u = store.user(a.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.userId);
        m.put("userName", u.userName);
        m.put("mobile", u.mobile);
        m.put("headPortrait", u.headPortrait);
        m.put("sex", a.sex);
        m.put("isVolunteer", a.isVolunteer);
        m.put("occupation", a.occupation);
        m.put("occupationName", a.occupationName);
        m.put("address", a.address);
        m.put("provCode", a.provCode);
        m.put("cityCode", a.cityCode);
        m.put("countyCode", a.countyCode);
        m.put("equipmentid", a.equipmentid);
        m.put("loginTime", a.loginTime == 0 ? null : Store.format("yyyy-MM-dd HH:mm:ss", a.loginTime));
        m.put("createTime", Store.format("yyyy-MM-dd HH:mm:ss", a.createTime));
        return ok("userinfo", m);
    }

    /** POST user/thirdBindedList.json: token → list of the user's third-party identities */
    Map<String, Object> thirdBindedList(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        List<Party> list = new ArrayList<>();
        if (store.user(a.userId).wxOpenId != null) {
            Party wx = new Party();
            wx.partytype = 1;
            wx.partyname = "微信";
            wx.partyid = store.user(a.userId).wxOpenId;
            list.add(wx);
        }
        list.addAll(a.parties);
        return ok("list", list);
    }

    /** POST user/updateVolunteer.json: token, isVolunteer (1/0) */
    Map<String, Object> updateVolunteer(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        int v = req.integer("isVolunteer", -1);
        if (v != 0 && v != 1) return fail(0, "参数错误");
        a.isVolunteer = v;
        return ok(null, null);
    }

    /**
     * POST user/updateUserInfo.json: token, userName, occupation, occupationName, address, mobile, provCode, cityCode,
     * countyCode; a field the request leaves out stays as it is (the app sends the profession and the area codes
     * only when the user picked them)
     */
    Map<String, Object> updateUserInfo(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        User u = store.user(a.userId);
        String mobile = req.str("mobile");
        User other = mobile.isEmpty() ? null : store.userByMobile(mobile);
        if (other != null && other != u) return fail(0, "该手机号已被其他账号使用");
        if (!req.str("userName").isEmpty()) u.userName = req.str("userName");
        if (!mobile.isEmpty()) u.mobile = mobile;
        if (req.params.containsKey("occupation")) {
            int occupation = req.integer("occupation", -1);
            a.occupation = occupation < 0 ? null : occupation;
        }
        if (req.params.containsKey("occupationName")) a.occupationName = req.str("occupationName");
        if (req.params.containsKey("address")) a.address = req.str("address");
        if (req.params.containsKey("provCode")) a.provCode = req.str("provCode");
        if (req.params.containsKey("cityCode")) a.cityCode = req.str("cityCode");
        if (req.params.containsKey("countyCode")) a.countyCode = req.str("countyCode");
        return ok(null, null);
    }

    /** POST user/updateHeadPic.json: token, headPicEncode (Base64), headPicType → headPortrait */
    Map<String, Object> updateHeadPic(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        byte[] bytes = decode(req.str("headPicEncode"));
        if (bytes == null) return fail(0, "图片不能为空");
        User u = store.user(a.userId);
        u.headPortrait = store.putFile("head." + req.str("headPicType"), bytes);
        return ok("headPortrait", u.headPortrait);
    }

    /** POST user/feedback.json: token, content → the server's feedback */
    Map<String, Object> feedback(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        if (req.str("content").isEmpty()) return fail(0, "请填写反馈内容");
        Feedback f = new Feedback();
        f.id = store.newId();
        f.userId = a.userId;
        f.feedbackContent = req.str("content");
        f.systemType = "Android";
        f.createTime = store.now();
        store.feedbacks.add(f);
        return ok(null, null);
    }

    // ---------------------------------------------------------------- version, weather, professions

    /** POST common/appLastVersion.json: appType (1 Android) → version {version, path} */
    Map<String, Object> version(Req req) {
        Version newest = null;
        for (Version v : store.versions) {
            if (v.type == 8 && (newest == null || v.versionCode > newest.versionCode)) newest = v;
        }
        if (req.integer("appType", 0) != 1 || newest == null) return fail(0, "暂无版本信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("version", newest.versionName);
        m.put("path", newest.versionUrl);
        m.put("memo", newest.versionMemo);
        return ok("version", m);
    }

    /** POST center/weather.json: location "lon,lat" → result {weather_data {weather, wind, temperature, date, dayPictureUrl}, pm25} */
    Map<String, Object> weather(Req req) {
        String[] at = req.str("location").split(",");
        double lng = 0, lat = 0;
        try {
            lng = Double.parseDouble(at[0]);
            lat = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            // unknown place: 0,0, near no seeded city
        }
        WeatherPlace best = store.weatherNear(lng, lat);
        long today = Store.startOfDay(store.now());
        WeatherDay day = null;
        if (best != null) for (WeatherDay d : best.days) if (d.date == today) day = d;
        if (day == null) return fail(0, "暂无天气数据");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("weather", day.weather);
        data.put("wind", day.windspeed);
        data.put("temperature", day.minTemperature + "~" + day.maxTemperature + "℃");
        data.put("date", Store.format("MM月dd日", today) + " 星期" + "日一二三四五六".charAt(dayOfWeek(today) - 1) + " 实时：" + day.temperature);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("currentCity", best.name);
        result.put("weather_data", data);
        result.put("pm25", String.valueOf(pm25.getOrDefault(best.name, 0)));
        return ok("result", result);
    }

    private static int dayOfWeek(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(java.util.Calendar.DAY_OF_WEEK);
    }

    // ---------------------------------------------------------------- earthquakes

    /** POST earthQuake/list.json: pageNum, userLon, userLat → the server's early warnings, newest first, at their last report */
    Map<String, Object> warningList(Req req) {
        List<WarningEvent> events = new ArrayList<>(store.warnings);
        events.sort(Comparator.comparingLong(e -> -e.shockTime));
        double lng = req.dbl("userLon", 0), lat = req.dbl("userLat", 0);
        List<Object> rows = new ArrayList<>();
        for (WarningEvent e : events) {
            WarningReport r = e.last();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("eventId", r.eventId);
            m.put("serverid", e.topic != null ? e.topic : "realeewmsg");
            m.put("placeName", e.placeName);
            m.put("shockTime", Store.format("yyyy-MM-dd HH:mm:ss", e.shockTime) + ".0");
            m.put("sendtime", Store.format("yyyy-MM-dd HH:mm:ss", r.createTime));
            m.put("longitude", e.longitude);
            m.put("latitude", e.latitude);
            m.put("depth", e.depth);
            m.put("magnitude", r.magnitude);
            m.put("intensityInt", intensityAt(r.magnitude, e.longitude, e.latitude, lng, lat));
            rows.add(m);
        }
        return page(req, "list", rows);
    }

    /** POST bulletin/list.json: pageNum, userLon, userLat → the server's bulletins, newest first, at their last determination */
    Map<String, Object> bulletinList(Req req) {
        List<BulletinEvent> events = new ArrayList<>(store.bulletins);
        events.sort(Comparator.comparingLong(e -> -e.shockTime));
        double lng = req.dbl("userLon", 0), lat = req.dbl("userLat", 0);
        List<Object> rows = new ArrayList<>();
        for (BulletinEvent e : events) {
            BulletinReport r = e.reports.get(e.reports.size() - 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("eventId", r.eventId);
            m.put("placeName", e.placeName);
            m.put("shockTime", Store.format("yyyy-MM-dd HH:mm:ss", e.shockTime));
            m.put("longitude", e.longitude);
            m.put("latitude", e.latitude);
            m.put("depth", e.depth);
            m.put("magnitude", r.magnitude);
            m.put("intensityInt", intensityAt(r.magnitude, e.longitude, e.latitude, lng, lat));
            rows.add(m);
        }
        return page(req, "list", rows);
    }

    /** The intensity at the user's place, or at the epicentre while the place is unknown. */
    private static int intensityAt(double magnitude, double lng, double lat, double userLng, double userLat) {
        return Geo.intensity(magnitude, Geo.known(userLng, userLat) ? Geo.distance(userLng, userLat, lng, lat) : 0);
    }

    /** POST topic/list.json → topics: the units that hold drills (their MQTT topic and name) */
    Map<String, Object> topics(Req req) {
        Map<String, Map<String, Object>> units = new LinkedHashMap<>();
        for (Rehearsal r : store.rehearsals) {
            if (!r.cancelled && !units.containsKey(r.topic)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("topic", r.topic);
                m.put("topicName", r.topicName);
                units.put(r.topic, m);
            }
        }
        return ok("topics", new ArrayList<>(units.values()));
    }

    // ---------------------------------------------------------------- danger reports and help requests

    private static byte[] decode(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Stores the sent voice (as a URL) and pictures (as paths under the base, e.g. /upload/u100200.jpg). */
    private Media media(Req req) {
        Media media = new Media();
        byte[] voice = decode(req.str("voiceEncode"));
        if (voice != null) media.voiceMsg = store.putFile("voice." + req.str("voiceType"), voice);
        String[] pictures = req.str("picEncode").split(",");
        String[] types = req.str("picTypes").split(",");
        for (int i = 0; i < pictures.length; i++) {
            byte[] bytes = decode(pictures[i]);
            if (bytes != null) {
                String url = store.putFile("pic." + (i < types.length ? types[i] : "jpg"), bytes);
                media.pictures.add(url.substring(url.lastIndexOf("/upload/")));
            }
        }
        return media;
    }

    /** Rows nearest the user's place (locationX lon, locationY lat) first. */
    private static <T> void byDistance(List<T> rows, Req req, Function<T, double[]> where) {
        double lng = req.dbl("locationX", 0), lat = req.dbl("locationY", 0);
        if (Geo.known(lng, lat)) {
            rows.sort(Comparator.comparingDouble(t -> Geo.km(lng, lat, where.apply(t)[0], where.apply(t)[1])));
        }
    }

    private void putUser(Map<String, Object> m, long userId) {
        User u = store.user(userId);
        m.put("userId", userId);
        m.put("userName", u == null ? null : u.userName);
        m.put("headPortrait", u == null ? null : u.headPortrait);
    }

    /** POST dangerReport/list.json: pageNum (newest first); listDis.json: pageNum, locationX, locationY (nearest first) */
    Map<String, Object> reportList(Req req, boolean nearest) {
        List<DangerReport> all = new ArrayList<>(store.reports);
        all.sort(Comparator.comparingLong(r -> -r.createTime));
        if (nearest) byDistance(all, req, r -> new double[]{r.longitude, r.latitude});
        List<Object> rows = new ArrayList<>();
        for (DangerReport r : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            putUser(m, r.userId);
            m.put("textMsg", r.textMsg);
            Media media = reportMedia.get(r.id);
            List<String> pictures = new ArrayList<>();
            if (media != null) {
                m.put("voiceMsg", media.voiceMsg);
                pictures = media.pictures;
            } else if (r.picturePath != null) {
                pictures.add(r.picturePath.substring(r.picturePath.lastIndexOf("/upload/")));
            }
            m.put("picUrlList", pictures);
            m.put("locationX", r.longitude);
            m.put("locationY", r.latitude);
            m.put("createTime", Store.format("yyyy-MM-dd HH:mm", r.createTime));
            rows.add(m);
        }
        return page(req, "list", rows);
    }

    /** POST dangerReport/report.json: token, textMsg, voiceEncode, voiceType, picEncode, picTypes ("a,b," each), locationX, locationY */
    Map<String, Object> report(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        if (req.str("textMsg").isEmpty()) return fail(0, "请输入内容");
        DangerReport r = new DangerReport();
        r.id = store.newId();
        r.userId = a.userId;
        r.textMsg = req.str("textMsg");
        r.longitude = req.dbl("locationX", 0);
        r.latitude = req.dbl("locationY", 0);
        r.createTime = store.now();
        Media media = media(req);
        if (!media.pictures.isEmpty()) r.picturePath = store.baseUrl + media.pictures.get(0).substring(1);
        store.reports.add(r);
        reportMedia.put(r.id, media);
        return ok(null, null);
    }

    private Map<String, Object> help(Help h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id);
        putUser(m, h.userId);
        m.put("textMsg", h.textMsg);
        m.put("voiceMsg", h.voiceMsg);
        m.put("picUrlList", h.pictures);
        m.put("locationX", h.longitude);
        m.put("locationY", h.latitude);
        m.put("helpTime", Store.format("yyyy-MM-dd HH:mm", h.helpTime));
        m.put("state", h.state);
        m.put("rescuerId", h.rescuers.isEmpty() ? null : h.rescuers.get(0));
        m.put("rescuerNum", h.rescuers.size());
        return m;
    }

    private Map<String, Object> helpPage(Req req, List<Help> list, boolean nearest) {
        list.sort(Comparator.comparingLong(h -> -h.helpTime));
        if (nearest) byDistance(list, req, h -> new double[]{h.longitude, h.latitude});
        List<Object> rows = new ArrayList<>();
        for (Help h : list) rows.add(help(h));
        return page(req, "list", rows);
    }

    /** POST help/helpList.json: pageNum (newest first); helpListDis.json: pageNum, locationX, locationY (nearest first) */
    Map<String, Object> helpList(Req req, boolean nearest) {
        return helpPage(req, new ArrayList<>(helps), nearest);
    }

    /** POST help/myHelp.json (the requests the user went to help with), mySeekHelp.json (the user's own): token, pageNum */
    Map<String, Object> myHelps(Req req, boolean asRescuer) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        List<Help> mine = new ArrayList<>();
        for (Help h : helps) {
            if (asRescuer ? h.rescuers.contains(a.userId) : h.userId == a.userId) mine.add(h);
        }
        return helpPage(req, mine, false);
    }

    /** POST help/forHelp.json: as dangerReport/report.json */
    Map<String, Object> forHelp(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        if (req.str("textMsg").isEmpty()) return fail(0, "请输入求助内容");
        Help h = new Help();
        h.id = store.newId();
        h.userId = a.userId;
        h.textMsg = req.str("textMsg");
        h.longitude = req.dbl("locationX", 0);
        h.latitude = req.dbl("locationY", 0);
        h.helpTime = store.now();
        Media media = media(req);
        h.voiceMsg = media.voiceMsg;
        h.pictures = media.pictures;
        helps.add(h);
        return ok(null, null);
    }

    private Help help(long id) {
        for (Help h : helps) if (h.id == id) return h;
        return null;
    }

    /** POST help/goHelp.json: token, helpId → 1, 2 already on the way, 0 resolved or one's own */
    Map<String, Object> goHelp(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        Help h = help(req.lng("helpId", 0));
        if (h == null || h.state != 0 || h.userId == a.userId) return fail(0, "无法救援该求助");
        if (h.rescuers.contains(a.userId)) return fail(2, "请勿重复操作");
        h.rescuers.add(a.userId);
        return ok(null, null);
    }

    /** POST help/resolved.json: token, helpId → 1, 2 already resolved, 0 not the poster's */
    Map<String, Object> resolved(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        Help h = help(req.lng("helpId", 0));
        if (h == null || h.userId != a.userId) return fail(0, "只能确认自己的求助");
        if (h.state != 0) return fail(2, "请勿重复操作");
        h.state = 1;
        return ok(null, null);
    }

    /** POST help/helpDetail.json: helpId → help, commentList (oldest first), rescueUsers (their names) */
    Map<String, Object> helpDetail(Req req) {
        Help h = help(req.lng("helpId", 0));
        if (h == null) return fail(0, "求助不存在");
        List<Object> comments = new ArrayList<>();
        for (HelpComment c : helpComments) {
            if (c.helpId == h.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                putUser(m, c.userId);
                m.put("comment", c.comment);
                m.put("createTime", Store.format("yyyy-MM-dd HH:mm", c.createTime));
                comments.add(m);
            }
        }
        StringBuilder names = new StringBuilder();
        for (long id : h.rescuers) {
            if (names.length() > 0) names.append('、');
            names.append(store.user(id).userName);
        }
        Map<String, Object> m = ok("help", help(h));
        m.put("commentList", comments);
        m.put("rescueUsers", names.toString());
        return m;
    }

    /** POST help/pubComment.json: token, relationId (the help id), comment */
    Map<String, Object> pubComment(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        Help h = help(req.lng("relationId", 0));
        if (h == null || req.str("comment").isEmpty()) return fail(0, "评论失败");
        HelpComment c = new HelpComment();
        c.id = store.newId();
        c.helpId = h.id;
        c.userId = a.userId;
        c.comment = req.str("comment");
        c.createTime = store.now();
        helpComments.add(c);
        return ok(null, null);
    }

    // ---------------------------------------------------------------- rescue teams

    /** POST help/teamRegister.json: token, teamName, responsible, tel, teamNum, teamDesc, prov/city/county Code and Name, logoEncode, logoType */
    Map<String, Object> teamRegister(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        if (req.str("teamName").isEmpty() || req.str("responsible").isEmpty() || req.str("tel").isEmpty()) {
            return fail(0, "请填写完整信息");
        }
        RescueTeam t = new RescueTeam();
        t.id = store.newId();
        t.userId = a.userId;
        t.teamName = req.str("teamName");
        t.responsible = req.str("responsible");
        t.tel = req.str("tel");
        t.teamNum = req.str("teamNum");
        t.teamDesc = req.str("teamDesc");
        t.provCode = req.str("provCode");
        t.provName = req.str("provName");
        t.cityCode = req.str("cityCode");
        t.cityName = req.str("cityName");
        t.countyCode = req.str("countyCode");
        t.countyName = req.str("countyName");
        byte[] logo = decode(req.str("logoEncode"));
        if (logo != null) t.logo = store.putFile("logo." + req.str("logoType"), logo);
        t.createTime = store.now();
        teams.add(t);
        return ok(null, null);
    }

    /** POST help/teamList.json: pageNum → the teams, newest first */
    Map<String, Object> teamList(Req req) {
        List<RescueTeam> all = new ArrayList<>(teams);
        all.sort(Comparator.comparingLong(t -> -t.createTime));
        return page(req, "list", all);
    }

    // ---------------------------------------------------------------- escape plans

    /** POST escapeSetting/list.json: token → the user's plans */
    Map<String, Object> planList(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        List<EscapePlan> mine = new ArrayList<>();
        for (EscapePlan p : plans) if (p.userId == a.userId) mine.add(p);
        return ok("list", mine);
    }

    /** POST escapeSetting/setting.json (new) and udate.json (+ id): token, planName, scene (1 office, 2 home), magnitude, textReminder, voiceEncode, voiceType */
    Map<String, Object> savePlan(Req req, boolean existing) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        if (req.str("planName").isEmpty()) return fail(0, "请输入预案名称");
        EscapePlan plan = null;
        if (existing) {
            for (EscapePlan p : plans) if (p.id == req.lng("id", 0) && p.userId == a.userId) plan = p;
            if (plan == null) return fail(0, "预案不存在");
        } else {
            plan = new EscapePlan();
            plan.id = store.newId();
            plan.userId = a.userId;
            plans.add(plan);
        }
        plan.planName = req.str("planName");
        plan.scene = req.integer("scene", 0);
        plan.magnitude = req.dbl("magnitude", 0);
        plan.textReminder = req.str("textReminder");
        byte[] voice = decode(req.str("voiceEncode"));
        if (voice != null) plan.voiceMsg = store.putFile("voice." + req.str("voiceType"), voice);
        return ok(null, null);
    }

    /** POST escapeSetting/del.json: token, id */
    Map<String, Object> deletePlan(Req req) {
        Account a = signedIn(req);
        if (a == null) return fail(-1, "登录已失效");
        boolean gone = plans.removeIf(p -> p.id == req.lng("id", 0) && p.userId == a.userId);
        return gone ? ok(null, null) : fail(0, "预案不存在");
    }

    // ---------------------------------------------------------------- records

    static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Help> helps = new ArrayList<>();
        List<HelpComment> helpComments = new ArrayList<>();
        List<RescueTeam> teams = new ArrayList<>();
        List<EscapePlan> plans = new ArrayList<>();
        List<EscapeTool> tools = new ArrayList<>();
        List<Profession> professions = new ArrayList<>();
        Map<String, Integer> pm25 = new HashMap<>();
        String aboutUs;
    }

    /** What the older app keeps of a user (a Store.User) beside the shared fields. */
    public static final class Account {
        public long userId;
        /** as the app sends it (the MD5 of what the user typed) */
        public String password;
        public String token;
        public String sex = "0";
        public int isVolunteer;
        public Integer occupation;
        public String occupationName;
        public String address;
        public String provCode;
        public String cityCode;
        public String countyCode;
        public String equipmentid;
        public long loginTime;
        int daysAgo;
        public long createTime;
        /** QQ and Weibo identities; WeChat is Store.User.wxOpenId */
        public List<Party> parties = new ArrayList<>();
    }

    /** A ThirdLogin of the older app. */
    public static final class Party {
        public int partytype;
        public String partyname;
        public String partyid;
        public String partynick;
        public String partyurl;
    }

    public static final class Media {
        public String voiceMsg;
        public List<String> pictures = new ArrayList<>();
    }

    /** A request for help; state 0 open, 1 resolved. */
    public static final class Help {
        public long id;
        public long userId;
        public String textMsg;
        public String voiceMsg;
        /** paths under the base, e.g. /upload/report-1.png */
        public List<String> pictures = new ArrayList<>();
        public double longitude;
        public double latitude;
        int minutesAgo;
        public long helpTime;
        public int state;
        /** user ids of those who went to help, first first */
        public List<Long> rescuers = new ArrayList<>();
    }

    public static final class HelpComment {
        public long id;
        /** index of the seeded help it belongs to */
        int help;
        public long helpId;
        public long userId;
        public String comment;
        int minutesAgo;
        public long createTime;
    }

    /** A RescueTeam of the older app, as sent in the list. */
    public static final class RescueTeam {
        public long id;
        public long userId;
        public String teamName;
        public String responsible;
        public String tel;
        public String teamNum;
        public String teamDesc;
        public String provCode;
        public String provName;
        public String cityCode;
        public String cityName;
        public String countyCode;
        public String countyName;
        public String logo;
        public long createTime;
    }

    /** An EscapeSetting of the older app; scene 1 office, 2 home. */
    public static final class EscapePlan {
        public long id;
        public long userId;
        public String planName;
        public int scene;
        public double magnitude;
        public String textReminder;
        public String voiceMsg;
    }

    /** An EscapeTools of the older app: an item of the emergency kit. */
    public static final class EscapeTool {
        public long id;
        public String toolName;
        public String toolDesc;
        public String picUrl;
    }

    /** A Code of the older app: a profession. */
    public static final class Profession {
        public long id;
        public String name;
    }
}

package stubserver;

import stubserver.ApiServer.Reply;
import stubserver.ApiServer.Req;
import stubserver.Store.City;
import stubserver.Store.Feedback;
import stubserver.Store.Instruction;
import stubserver.Store.User;
import stubserver.Store.Version;
import stubserver.Store.WeatherDay;
import stubserver.Store.WeatherPlace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server: weather (CommonService, WeatherService),
 * versions, policy texts (DisasterService.getExceptions/getPrivacyPolicy), instructions
 * (MineService), sign-in by SMS code or WeChat (LoginService), followed cities (FocusCityService),
 * push range and sleep time (EqScopeService, MineService) and feedback.
 */
final class MineApi {

    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- weather

    /** POST api/weather/getWeatherToday: longitude, latitude → today's weather at the seeded city near the place */
    Reply weatherToday(Req req) {
        WeatherPlace place = place(req);
        Map<String, Object> today = place == null ? null : day(place, 0);
        if (today == null) return Reply.fail("暂无天气数据");
        return Reply.ok(today, "");
    }

    /** POST api/weather/getWeather: longitude, latitude → now and the next three days (day1 is today) */
    Reply weather(Req req) {
        WeatherPlace place = place(req);
        if (place == null || day(place, 0) == null) return Reply.fail("暂无天气数据");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("now", day(place, 0));
        m.put("day1", day(place, 0));
        m.put("day2", day(place, 1));
        m.put("day3", day(place, 2));
        return Reply.ok(m, "");
    }

    /** The seeded place near the user; none while the user's place is unknown (0,0 is near none). */
    private WeatherPlace place(Req req) {
        return store.weatherNear(req.dbl("longitude", 0), req.dbl("latitude", 0));
    }

    /** A WeatherToday (mine/mvp/model/bean/WeatherToday) for the day daysFromToday from today. */
    private Map<String, Object> day(WeatherPlace place, int daysFromToday) {
        long date = Store.addDays(Store.startOfDay(store.now()), daysFromToday);
        WeatherDay found = null;
        for (WeatherDay d : place.days) if (d.date == date) found = d;
        if (found == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("temperature", found.temperature);
        m.put("weather", found.weather);
        m.put("telativaHumidity", found.telativaHumidity);
        m.put("windspeed", found.windspeed);
        m.put("minTemperature", found.minTemperature);
        m.put("maxTemperature", found.maxTemperature);
        m.put("weatherDay", found.weatherDay);
        m.put("weatherNight", found.weatherNight);
        m.put("weatherDayCode", found.weatherDayCode);
        m.put("weatherNightCode", found.weatherNightCode);
        m.put("samePicFlag", found.weatherDayCode.equals(found.weatherNightCode) ? "YES" : "NO");
        return m;
    }

    // ---------------------------------------------------------------- versions, texts

    /** POST api/version/getVersion: type (8 Android) → the newest version */
    Reply version(Req req) {
        int type = req.integer("type", 8);
        Version newest = null;
        for (Version v : store.versions) {
            if (v.type == type && (newest == null || v.versionCode > newest.versionCode)) newest = v;
        }
        if (newest == null) return Reply.fail("暂无版本信息");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("versionCode", newest.versionCode);
        m.put("versionName", newest.versionName);
        m.put("versionMemo", newest.versionMemo);
        m.put("versionUrl", newest.versionUrl);
        m.put("isForce", newest.isForce);
        return Reply.ok(m, "");
    }

    /** GET api/exceptions/getExceptions: the service agreement */
    Reply exceptions(Req req) {
        return policy(store.policies.exceptions);
    }

    /** GET api/exceptions/getPrivacyPolicy */
    Reply privacyPolicy(Req req) {
        return policy(store.policies.privacyPolicy);
    }

    private static Reply policy(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("exceptionsContent", text);
        return Reply.ok(m, "");
    }

    /** GET api/instruction/jsonPageList: every instruction, newest first */
    Reply instructions(Req req) {
        List<Instruction> all = new ArrayList<>(store.instructions);
        all.sort(Comparator.comparingLong(i -> -i.createTime));
        List<Object> rows = new ArrayList<>();
        for (Instruction i : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.id);
            m.put("instructionTitle", i.instructionTitle);
            m.put("instructionPicUrl", i.instructionPicUrl);
            m.put("createTime", i.createTime);
            rows.add(m);
        }
        return Reply.list(rows, rows.size());
    }

    // ---------------------------------------------------------------- sign-in

    /** POST api/common/takeCodeInner: phone (query) — "sends" an SMS code */
    Reply sendSmsCode(Req req) {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) return Reply.fail("手机号码格式不正确");
        store.sendSmsCode(phone);
        return Reply.ok(null, "验证码已发送");
    }

    /** POST api/login/mobileLogin: mobile, emcode → the Account; a new phone is a new user */
    Reply mobileLogin(Req req) {
        String mobile = req.str("mobile");
        String wrong = store.checkSmsCode(mobile, req.str("emcode"));
        if (wrong != null) return Reply.fail(wrong);
        User user = store.userByMobile(mobile);
        if (user == null) {
            user = store.newUser("用户" + mobile.substring(mobile.length() - 4));
            user.mobile = mobile;
        }
        user.token = store.newToken();
        return Reply.ok(account(user), "登录成功");
    }

    /** POST api/login/appThirdLogin: partyType 1 (WeChat), partyId = WeChat auth code, [mobile, emcode] */
    Reply thirdLogin(Req req) {
        if (req.integer("partyType", 0) != 1) return Reply.fail("不支持的登录方式");
        if (req.str("partyId").isEmpty()) return Reply.fail("微信授权失败");
        String mobile = req.str("mobile");
        if (!mobile.isEmpty()) {
            String wrong = store.checkSmsCode(mobile, req.str("emcode"));
            if (wrong != null) return Reply.fail(wrong);
        }
        String openId = store.wechatOpenId(req.str("partyId"));
        User user = store.userByOpenId(openId);
        if (user == null) {
            user = mobile.isEmpty() ? null : store.userByMobile(mobile);
            if (user == null) user = store.newUser("微信用户" + (store.users.size() + 1));
            user.wxOpenId = openId;
        }
        if (!mobile.isEmpty() && user.mobile == null) user.mobile = mobile;
        user.token = store.newToken();
        return Reply.ok(account(user), "登录成功");
    }

    /** POST api/login/userSetMobile: mobile, emcode, signed with the user's token — binds the phone */
    Reply setMobile(Req req) {
        User user = store.userBySign(req.params);
        if (user == null) return Reply.fail("请先登录");
        String mobile = req.str("mobile");
        String wrong = store.checkSmsCode(mobile, req.str("emcode"));
        if (wrong != null) return Reply.fail(wrong);
        User other = store.userByMobile(mobile);
        if (other != null && other != user) return Reply.fail("该手机号已绑定其他账号");
        user.mobile = mobile;
        return Reply.ok(account(user), "绑定成功");
    }

    /** POST api/login/userSetWx: partyType, partyId = WeChat auth code, signed with the user's token */
    Reply setWechat(Req req) {
        User user = store.userBySign(req.params);
        if (user == null) return Reply.fail("请先登录");
        if (req.str("partyId").isEmpty()) return Reply.fail("微信授权失败");
        String openId = store.wechatOpenId(req.str("partyId"));
        User other = store.userByOpenId(openId);
        if (other != null && other != user) return Reply.fail("该微信已绑定其他账号");
        user.wxOpenId = openId;
        return Reply.ok(account(user), "绑定成功");
    }

    /** An Account (mine/mvp/model/bean/Account). */
    private Map<String, Object> account(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("tokenCode", u.token);
        m.put("userName", u.userName);
        m.put("headPortrait", u.headPortrait);
        m.put("mobile", u.mobile);
        m.put("bindMobile", u.mobile == null ? "NO" : u.mobile);
        m.put("bindWx", u.wxOpenId == null ? "NO" : "YES");
        m.put("earlywarnRange", u.earlywarnScope == null ? 3 : u.earlywarnScope);
        m.put("bulletinRange", bulletinRange(u.bulletinScope));
        m.put("beganSleepTime", clockToday(u.beganSleepTime));
        m.put("endSleepTime", clockToday(u.endSleepTime));
        List<Object> list = new ArrayList<>();
        for (City c : store.cities) if (("u" + u.userId).equals(c.owner)) list.add(city(c));
        m.put("cityList", list);
        for (City c : store.cities) {
            if (("u" + u.userId).equals(c.owner)) {
                m.put("attentionCity", c.name);
                m.put("attentionAdcode", c.adcode);
                m.put("attentionProvince", c.province);
                m.put("attentionLongitude", c.longitude);
                m.put("attentionLatitude", c.latitude);
                break;
            }
        }
        return m;
    }

    /**
     * The account's bulletin range in km from the scope code the app saved (4: 300 km, 1: 600 km,
     * 0 or none: everywhere); 5 (felt only) is passed on as it is.
     */
    private static int bulletinRange(Integer scope) {
        if (scope == null) return 0;
        switch (scope) {
            case 4:
                return 300;
            case 1:
                return 600;
            default:
                return scope;
        }
    }

    /** "HH:mm" as that time of today in ms; 0 when unset. */
    private long clockToday(String hhmm) {
        if (hhmm == null) return 0;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Store.startOfDay(store.now()));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
        return c.getTimeInMillis();
    }

    // ---------------------------------------------------------------- followed cities

    /** GET api/userCity/getUserCityList: appUserId, equipmentId */
    Reply userCities(Req req) {
        String owner = owner(req);
        List<Object> rows = new ArrayList<>();
        for (City c : store.cities) if (c.owner.equals(owner)) rows.add(city(c));
        return Reply.list(rows, rows.size());
    }

    /** POST api/userCity/save: [id], appUserId, equipmentId, longitude, latitude, province, [city], [district], name, adcode */
    Reply saveUserCity(Req req) {
        if (req.str("name").isEmpty()) return Reply.fail("城市名称不能为空");
        String owner = owner(req);
        City city = null;
        long id = req.lng("id", 0);
        for (City c : store.cities) if (c.id == id && c.owner.equals(owner)) city = c;
        if (city == null) {
            city = new City();
            city.id = store.newId();
            city.owner = owner;
            store.cities.add(city);
        }
        city.name = req.str("name");
        city.adcode = req.str("adcode");
        city.province = req.str("province");
        city.city = req.str("city");
        city.district = req.str("district");
        city.longitude = req.dbl("longitude", 0);
        city.latitude = req.dbl("latitude", 0);
        return Reply.ok(city(city), "保存成功");
    }

    /** The user's cities, or the device's before sign-in. */
    private String owner(Req req) {
        long userId = req.lng("appUserId", 0);
        return store.user(userId) != null ? "u" + userId : "d" + req.str("equipmentId");
    }

    /** A CityEntity (common/mvp/model/bean/CityEntity). */
    private static Map<String, Object> city(City c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("adcode", c.adcode);
        m.put("province", c.province);
        m.put("city", c.city);
        m.put("district", c.district);
        m.put("longitude", c.longitude);
        m.put("latitude", c.latitude);
        return m;
    }

    // ---------------------------------------------------------------- settings, feedback

    /** POST api/userSet/savePushScopeSet: appUserId, type 1 warnings / 2 bulletins, pushScope */
    Reply savePushScope(Req req) {
        User user = store.user(req.lng("appUserId", 0));
        if (user == null) return Reply.fail("请先登录");
        int scope = req.integer("pushScope", -1);
        if (scope < 0) return Reply.fail("推送范围不正确");
        switch (req.integer("type", 0)) {
            case 1:
                user.earlywarnScope = scope;
                break;
            case 2:
                user.bulletinScope = scope;
                break;
            default:
                return Reply.fail("设置类型不正确");
        }
        return Reply.ok(null, "设置成功");
    }

    /** POST api/userSet/saveSleepTimeSet: appUserId, beganSleepTimeStr, endSleepTimeStr ("HH:mm") */
    Reply saveSleepTime(Req req) {
        User user = store.user(req.lng("appUserId", 0));
        if (user == null) return Reply.fail("请先登录");
        String began = req.str("beganSleepTimeStr"), end = req.str("endSleepTimeStr");
        if (!began.matches("([01]\\d|2[0-3]):[0-5]\\d") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            return Reply.fail("时间格式不正确");
        }
        user.beganSleepTime = began;
        user.endSleepTime = end;
        return Reply.ok(null, "设置成功");
    }

    /** POST api/appFeedback/save: [picture], feedbackContent, type, userId, tel, systemType, versionNumber */
    Reply saveFeedback(Req req) {
        if (req.str("feedbackContent").isEmpty()) return Reply.fail("请填写反馈内容");
        Feedback f = new Feedback();
        f.id = store.newId();
        f.userId = req.lng("userId", 0);
        f.type = req.integer("type", 0);
        f.feedbackContent = req.str("feedbackContent");
        f.tel = req.str("tel");
        f.picture = req.str("picture").isEmpty() ? null : req.str("picture");
        f.systemType = req.str("systemType");
        f.versionNumber = req.str("versionNumber");
        f.createTime = store.now();
        store.feedbacks.add(f);
        return Reply.ok(null, "感谢您的反馈");
    }
}

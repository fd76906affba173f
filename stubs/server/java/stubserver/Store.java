/*
 * Holds all of the server's data in memory, so nothing survives a restart. load turns the seed's
 * times, given relative to the start of the server, into absolute times, and gives records fresh
 * ids from one counter that starts above every seeded user id. The API classes read and change the
 * public lists directly. setMqttBroker schedules each coming rehearsal that is not cancelled to be
 * pushed at most once, on a daemon thread that close stops.
 */
package stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's HTTP API server: its in-memory data, seeded from seed.json
 * (times there are relative to the moment the server starts), with the users, SMS and WeChat
 * codes, uploaded files and the MQTT push of drills. Fields are public so tests can check what
 * was stored.
 */
public class Store {

    /** The app signs requests with this salt (base/utils/MD5Utils.SLAT); used to find who signed. */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final long MINUTE = 60_000L;
    /** A seeded city's weather answers for places this near it, km */
    static final double WEATHER_KM = 40;

    final String baseUrl;
    long startTime;
    boolean logSms;

    public final List<User> users = new ArrayList<>();
    public final List<City> cities = new ArrayList<>();
    public final List<BulletinEvent> bulletins = new ArrayList<>();
    public final List<WarningEvent> warnings = new ArrayList<>();
    /** Drill warnings pushed over MQTT (test warnings and rehearsals), by report eventId. */
    public final Map<String, WarningEvent> drillWarnings = new LinkedHashMap<>();
    public final List<Rehearsal> rehearsals = new ArrayList<>();
    public final List<DrillScenario> drillScenarios = new ArrayList<>();
    public final List<DangerReport> reports = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<News> news = new ArrayList<>();
    public final List<WeatherWarning> weatherWarnings = new ArrayList<>();
    public final List<FirstAid> firstAid = new ArrayList<>();
    public final List<Instruction> instructions = new ArrayList<>();
    public final List<Version> versions = new ArrayList<>();
    public final List<ComplainReason> complainReasons = new ArrayList<>();
    public final List<WeatherPlace> weather = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public Policies policies = new Policies();

    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubserver-drills");
        t.setDaemon(true);
        return t;
    });
    private long nextId = 100000;
    private String mqttBroker;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------------------------- seed

    /**
     * Reads the seed; "{base}" in it stands for the server's base URL.
     */
    void load(String resource) throws IOException {
        startTime = System.currentTimeMillis();
        String json;
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("seed not found on the class path: " + resource);
            json = new String(ApiServer.readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        }
        Seed seed = new Gson().fromJson(json, Seed.class);

        for (Image image : seed.images) {
            files.put(image.name, png(image.color));
        }
        users.addAll(seed.users);
        for (User u : users) nextId = Math.max(nextId, u.userId + 1);
        for (BulletinEvent e : seed.bulletins) {
            e.shockTime = ago(e.minutesAgo);
            e.code = "CC" + format("yyyyMMddHHmmss", e.shockTime);
            int n = 0;
            for (BulletinReport r : e.reports) {
                r.id = newId();
                r.eventId = e.code + String.format("%02d", ++n);
                r.createTime = e.shockTime + r.delayMinutes * MINUTE;
            }
            bulletins.add(e);
        }
        for (WarningEvent e : seed.earlywarnings) {
            e.shockTime = ago(e.minutesAgo);
            initWarning(e, "FJ");
            warnings.add(e);
        }
        drillScenarios.addAll(seed.drillScenarios);
        for (Rehearsal r : seed.rehearsals) {
            r.rehearseTime = startTime + r.minutesFromNow * MINUTE;
            rehearsals.add(r);
        }
        for (DangerReport r : seed.reports) {
            r.id = newId();
            r.createTime = ago(r.minutesAgo);
            reports.add(r);
        }
        for (Comment c : seed.comments) {
            c.id = newId();
            c.dangerReportId = reports.get(c.report).id;
            c.createTime = ago(c.minutesAgo);
            comments.add(c);
        }
        for (News n : seed.news) {
            n.id = newId();
            n.publishTime = ago(n.minutesAgo);
            news.add(n);
        }
        for (WeatherWarning w : seed.weatherWarnings) {
            w.id = newId();
            w.publishTime = ago(w.minutesAgo);
            w.warnId = "W" + format("yyyyMMddHHmm", w.publishTime) + w.id;
            weatherWarnings.add(w);
        }
        for (FirstAid f : seed.firstAid) {
            f.id = newId();
            firstAid.add(f);
        }
        for (Instruction i : seed.instructions) {
            i.id = newId();
            i.createTime = ago(i.minutesAgo);
            instructions.add(i);
        }
        for (Version v : seed.versions) {
            v.releaseTime = ago(v.minutesAgo);
            versions.add(v);
        }
        complainReasons.addAll(seed.complainReasons);
        long today = startOfDay(startTime);
        for (WeatherPlace p : seed.weather) {
            for (WeatherDay d : p.days) {
                d.date = addDays(today, d.day);
            }
            weather.add(p);
        }
        policies = seed.policies;
    }

    /**
     * Gives a warning event its event code and each report its eventId (code + report number) and
     * the time it was issued.
     */
    void initWarning(WarningEvent e, String prefix) {
        e.code = prefix + format("yyyyMMddHHmmss", e.shockTime);
        for (WarningReport r : e.reports) {
            r.id = newId();
            r.eventId = e.code + String.format("%02d", r.no);
            r.createTime = e.shockTime + r.seconds * 1000L;
        }
    }

    long newId() {
        return nextId++;
    }

    /** The seeded weather place nearest lng, lat within WEATHER_KM (the same city), or null. */
    WeatherPlace weatherNear(double lng, double lat) {
        WeatherPlace best = null;
        for (WeatherPlace p : weather) {
            double km = Geo.km(lng, lat, p.longitude, p.latitude);
            if (km <= WEATHER_KM && (best == null || km < Geo.km(lng, lat, best.longitude, best.latitude))) best = p;
        }
        return best;
    }

    long now() {
        return System.currentTimeMillis();
    }

    private long ago(long minutes) {
        return startTime - minutes * MINUTE;
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long addDays(long dayStart, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    // ---------------------------------------------------------------- files

    byte[] file(String name) {
        return files.get(name);
    }

    /**
     * Stores an uploaded file and returns the URL it is served back at.
     */
    String putFile(String originalName, byte[] bytes) {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0) ext = originalName.substring(dot).toLowerCase();
        String name = "u" + newId() + ext;
        files.put(name, bytes);
        return baseUrl + "upload/" + name;
    }

    /** A small PNG of one colour (seed pictures, avatars). */
    private static byte[] png(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- users and sign-in

    User user(long userId) {
        for (User u : users) if (u.userId == userId && userId != 0) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByOpenId(String openId) {
        for (User u : users) if (openId.equals(u.wxOpenId)) return u;
        return null;
    }

    User newUser(String name) {
        User u = new User();
        u.userId = newId();
        u.userName = name;
        u.headPortrait = baseUrl + "upload/head-default.png";
        users.add(u);
        return u;
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /**
     * The signed-in user whose token signed these parameters (requests that carry no user id
     * are signed with the user's token: base/utils/MD5Utils.getSign).
     */
    User userBySign(Map<String, String> params) {
        String sign = params.get("sign");
        if (sign == null) return null;
        for (User u : users) {
            if (u.token != null && sign.equalsIgnoreCase(sign(params, u.token))) return u;
        }
        return null;
    }

    static String sign(Map<String, String> params, String token) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty() && !"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        if (token != null && !token.isEmpty()) sb.append("token=").append(token);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((sb + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "Sends" a 6-digit code to phone; it is valid for 5 minutes. */
    String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now() + 5 * MINUTE)});
        if (logSms) System.out.println("[sms] " + phone + " -> " + code);
        return code;
    }

    public String smsCode(String phone) {
        synchronized (this) {
            String[] sent = smsCodes.get(phone);
            return sent == null ? null : sent[0];
        }
    }

    /**
     * Checks the code sent to phone; a right code is used up.
     *
     * @return null when right, else the message for the user
     */
    String checkSmsCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null) return "请先获取验证码";
        if (Long.parseLong(sent[1]) < now()) return "验证码已过期，请重新获取";
        if (!sent[0].equals(code)) return "验证码错误";
        smsCodes.remove(phone);
        return null;
    }

    public String issueWechatCode(String openId) {
        synchronized (this) {
            String code = "wx" + newToken().substring(0, 16);
            wechatCodes.put(code, openId);
            return code;
        }
    }

    /**
     * The WeChat user a code stands for: an issued code is used up; any other code is taken as
     * the WeChat identity of that code, as a stand-in for WeChat's own lookup.
     */
    String wechatOpenId(String code) {
        // WeChat's real OAuth exchange rejects any code it did not issue, and each code works only
        // once and only for a few minutes. Here issued codes never expire, and any other code
        // gives the openid "wx_" + code, so every new code signs someone in.
        String openId = wechatCodes.remove(code);
        return openId != null ? openId : "wx_" + code;
    }

    // ---------------------------------------------------------------- MQTT push of drills

    synchronized void setMqttBroker(String url) {
        mqttBroker = url;
        for (Rehearsal r : rehearsals) {
            long delay = r.rehearseTime - now();
            if (url != null && !r.cancelled && !r.scheduled && delay > 0) {
                r.scheduled = true;
                scheduler.schedule(() -> {
                    synchronized (Store.this) {
                        pushRehearsal(r);
                    }
                }, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    boolean hasBroker() {
        return mqttBroker != null;
    }

    /**
     * Publishes a warning report on topic in the short JSON form the app reads for drill_ topics
     * (WarnReceive.parserJSONEEWData).
     */
    boolean publish(String topic, WarningEvent e, WarningReport r) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("1", r.eventId);
        msg.put("2", format("yyyy-MM-dd HH:mm:ss", e.shockTime));
        msg.put("3", e.longitude);
        msg.put("4", e.latitude);
        msg.put("5", e.placeName);
        msg.put("6", r.magnitude);
        msg.put("7", format("HH:mm:ss", r.createTime));
        msg.put("8", e.msgSource);
        msg.put("9", "F");
        return MqttPush.publish(mqttBroker, topic, new Gson().toJson(msg));
    }

    private void pushRehearsal(Rehearsal r) {
        if (r.cancelled || mqttBroker == null) return;
        WarningEvent e = drillWarning(r.placeName, r.longitude, r.latitude, r.depth, r.magnitude, r.topic);
        publish(r.topic, e, e.reports.get(0));
    }

    /** A drill warning of one report, shocked now, kept for api/earlywarning/getSimulationInfo. */
    WarningEvent drillWarning(String place, double lon, double lat, int depth, double magnitude, String topic) {
        WarningEvent e = new WarningEvent();
        e.placeName = place;
        e.longitude = lon;
        e.latitude = lat;
        e.depth = depth;
        e.shockTime = now() / 1000 * 1000;
        e.infoTypeName = "[演练]";
        e.msgSource = "FJEA";
        e.topic = topic;
        WarningReport r = new WarningReport();
        r.no = 1;
        r.magnitude = magnitude;
        e.reports.add(r);
        initWarning(e, "YL");
        drillWarnings.put(r.eventId, e);
        return e;
    }

    void close() {
        scheduler.shutdownNow();
    }

    // ---------------------------------------------------------------- records

    /** The seed file's shape. */
    static final class Seed {
        List<Image> images = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<BulletinEvent> bulletins = new ArrayList<>();
        List<WarningEvent> earlywarnings = new ArrayList<>();
        List<DrillScenario> drillScenarios = new ArrayList<>();
        List<Rehearsal> rehearsals = new ArrayList<>();
        List<DangerReport> reports = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<News> news = new ArrayList<>();
        List<WeatherWarning> weatherWarnings = new ArrayList<>();
        List<FirstAid> firstAid = new ArrayList<>();
        List<Instruction> instructions = new ArrayList<>();
        List<Version> versions = new ArrayList<>();
        List<ComplainReason> complainReasons = new ArrayList<>();
        List<WeatherPlace> weather = new ArrayList<>();
        Policies policies = new Policies();
    }

    static final class Image {
        String name;
        String color;
    }

    public static final class User {
        public long userId;
        public String mobile;
        public String userName;
        public String headPortrait;
        public String wxOpenId;
        public String token;
        /** api/userSet/savePushScopeSet type 1: least local intensity to be warned of (3..12). */
        public Integer earlywarnScope;
        /** type 2: bulletin scope code (5 felt, 4 within 300 km, 1 within 600 km, 0 all). */
        public Integer bulletinScope;
        /** api/userSet/saveSleepTimeSet, "HH:mm". */
        public String beganSleepTime;
        public String endSleepTime;
    }

    /** A followed city; owner is "u"+user id, or "d"+device id before sign-in. */
    public static final class City {
        public long id;
        public String owner;
        public String name;
        public String adcode;
        public String province;
        public String city;
        public String district;
        public double longitude;
        public double latitude;
    }

    /** An earthquake with its bulletins (an automatic and later a formal determination). */
    public static final class BulletinEvent {
        public String placeName;
        public double latitude;
        public double longitude;
        public double depth;
        int minutesAgo;
        public long shockTime;
        public String code;
        public List<BulletinReport> reports = new ArrayList<>();
    }

    public static final class BulletinReport {
        public long id;
        public String eventId;
        /** A automatic, I formal */
        public String autoFlag;
        public double magnitude;
        int delayMinutes;
        public long createTime;
    }

    /** An early warning event with its reports (第1报, 第2报, ...). */
    public static final class WarningEvent {
        public String placeName;
        public double latitude;
        public double longitude;
        public int depth;
        int minutesAgo;
        public long shockTime;
        public String code;
        public String infoTypeName = "[真实]";
        public String msgSource = "FJEA";
        public String topic;
        public List<WarningReport> reports = new ArrayList<>();

        WarningReport last() {
            return reports.get(reports.size() - 1);
        }
    }

    public static final class WarningReport {
        public long id;
        public String eventId;
        public int no;
        public double magnitude;
        /** seconds after the shock that the report was issued */
        int seconds;
        public long createTime;
    }

    /** Where test warnings (api/earlywarning/generateEarlywarning) are placed. */
    public static final class DrillScenario {
        public String placeName;
        public double longitude;
        public double latitude;
        public int depth;
        public double magnitude;
    }

    /** An organisation's drill (appOrgRehearse) that users join by scanning its id. */
    public static final class Rehearsal {
        public String id;
        public String topicName;
        public String topic;
        public String placeName;
        public double longitude;
        public double latitude;
        public int depth;
        public double magnitude;
        public int countdown;
        public int intensity;
        public long distance;
        long minutesFromNow;
        public long rehearseTime;
        public boolean cancelled;
        /** user id → closed by that user */
        public Map<Long, Boolean> members = new LinkedHashMap<>();
        transient boolean scheduled;
    }

    /** A disaster report (dangerRepor) that others pray for and comment on. */
    public static final class DangerReport {
        public long id;
        public long userId;
        public String textMsg;
        public String picturePath;
        public String province;
        public String city;
        public String district;
        public double longitude;
        public double latitude;
        int minutesAgo;
        public long createTime;
        public int isTop;
        public Set<Long> prayers = new HashSet<>();
    }

    public static final class Comment {
        public long id;
        /** index of the seeded report it belongs to */
        int report;
        public long dangerReportId;
        public long userId;
        public String comment;
        public String province;
        public String city;
        public String district;
        public double longitude;
        public double latitude;
        int minutesAgo;
        public long createTime;
    }

    /** type 1 a disaster report, 2 a comment */
    public static final class Complaint {
        public long id;
        public int type;
        public long relativeId;
        public long userId;
        public String complainMsg;
        public String state;
        public long createTime;
    }

    public static final class News {
        public long id;
        public int newType;
        public String newName;
        public String newAuthor;
        public String comeFrom;
        public String content;
        public String pictureURL;
        public int clickNum;
        int minutesAgo;
        public long publishTime;
    }

    public static final class WeatherWarning {
        public long id;
        public String warnId;
        public String newName;
        public String comeFrom;
        public String newLevelType;
        public String newLevelDesc;
        public String content;
        public double longitude;
        public double latitude;
        int minutesAgo;
        public long publishTime;
    }

    public static final class FirstAid {
        public long id;
        public String firstAidTitle;
        public String content;
    }

    public static final class Instruction {
        public long id;
        public String instructionTitle;
        public String instructionPicUrl;
        int minutesAgo;
        public long createTime;
    }

    public static final class Version {
        /** 8: Android */
        public int type;
        public int versionCode;
        public String versionName;
        public String versionMemo;
        public String versionUrl;
        public int isForce;
        int minutesAgo;
        public long releaseTime;
    }

    public static final class ComplainReason {
        public int type;
        public String name;
    }

    /** Weather of a place: its days, day 0 being the day the server starts. */
    public static final class WeatherPlace {
        public String name;
        public double longitude;
        public double latitude;
        public List<WeatherDay> days = new ArrayList<>();
    }

    public static final class WeatherDay {
        int day;
        public long date;
        public String temperature;
        public String weather;
        public String telativaHumidity;
        public String windspeed;
        public String minTemperature;
        public String maxTemperature;
        public String weatherDay;
        public String weatherNight;
        public String weatherDayCode;
        public String weatherNightCode;
    }

    public static final class Feedback {
        public long id;
        public long userId;
        public int type;
        public String feedbackContent;
        public String tel;
        public String picture;
        public String systemType;
        public String versionNumber;
        public long createTime;
    }

    public static final class Policies {
        public String exceptions;
        public String privacyPolicy;
    }
}

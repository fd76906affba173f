package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's HTTP API server (the one behind the Retrofit services in the app's
 * mvp/model/api/service packages and common/mvp/model/service). It answers every api/... path the
 * app calls from an in-memory store seeded from seed.json on the class path, on a loopback port.
 *
 * <pre>
 *   ApiServer server = new ApiServer();
 *   int port = server.start(0);              // 0: a free port
 *   server.getBaseUrl();                     // http://127.0.0.1:PORT/earthquake-app/
 *   server.smsCode("13800000000");           // the SMS code last "sent" to that phone
 *   server.stop();
 * </pre>
 * Every answer is HTTP 200 with {"code":200,"msg":...,"data":...} (lists add "total"); a refused
 * request has another code and a msg. Paths match from "api/" on, whatever prefix the base URL
 * has. Uploaded files are served back under upload/. The request sign is not checked. The older
 * app's endpoints are under earthquakeWarn/ (OlderApi, getOlderBaseUrl()).
 */
public class ApiServer {

    public static final String PREFIX = "/earthquake-app/";

    private final String seedResource;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();

    private Store store;
    private HttpServer http;
    private ExecutorService executor;
    private String mqttBroker;
    private OlderApi older;

    public ApiServer() {
        this("/seed.json");
    }

    /**
     * @param seedResource class-path resource of the seed data
     */
    public ApiServer(String seedResource) {
        this.seedResource = seedResource;
    }

    /**
     * Binds 127.0.0.1:port (0 takes a free port), seeds the store and starts answering.
     *
     * @return the port
     */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(getBaseUrl());
        store.load(seedResource);
        store.setMqttBroker(mqttBroker);
        registerRoutes();
        older = new OlderApi(store);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            store.close();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    /**
     * The base of the older app's API (api/ApiHttpClient), with no slash at the end as its paths
     * begin with one: http://127.0.0.1:PORT/earthquakeWarn
     */
    public String getOlderBaseUrl() {
        return "http://127.0.0.1:" + getPort() + OlderApi.PREFIX.substring(0, OlderApi.PREFIX.length() - 1);
    }

    /**
     * The older app's data (OlderApi), for tests that check what was stored.
     */
    public OlderApi older() {
        return older;
    }

    /**
     * The SMS code the server last "sent" to phone (api/common/takeCodeInner), or null.
     */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /**
     * Issues a one-time WeChat auth code for the WeChat user openId, as WeChat's auth would hand
     * to WXEntryActivity; api/login/appThirdLogin and userSetWx take it as partyId.
     */
    public String issueWechatCode(String openId) {
        return store.issueWechatCode(openId);
    }

    /**
     * The MQTT broker (e.g. tcp://127.0.0.1:1883) that drills and warning tests are published to.
     * Without one, api/earlywarning/generateEarlywarning answers that the push service is down.
     */
    public synchronized void setMqttBroker(String url) {
        mqttBroker = url;
        if (store != null) store.setMqttBroker(url);
    }

    /**
     * The server's data, for tests that check what was stored.
     */
    public Store store() {
        return store;
    }

    // ---------------------------------------------------------------- routes

    private void registerRoutes() {
        routes.clear();
        QuakeApi quake = new QuakeApi(store);
        DisasterApi disaster = new DisasterApi(store);
        MineApi mine = new MineApi(store);

        get("api/bulletin/jsonPageList", quake::bulletinList);
        get("api/bulletin/getBulletinInfo", quake::bulletinInfo);
        get("api/bulletin/getNewestBulletin.json", quake::newestBulletin);
        get("api/earlywarning/jsonPageList", quake::warningList);
        get("api/earlywarning/getEarlywarningInfo", quake::warningInfo);
        get("api/earlywarning/getSimulationInfo", quake::simulationInfo);
        get("api/earlywarning/generateEarlywarning", quake::generateWarning);
        post("api/appOrgRehearse/jsonPageList", quake::rehearseList);
        post("api/appOrgRehearse/getDetail", quake::rehearseDetail);
        post("api/appOrgRehearse/joinRehearse", quake::joinRehearse);
        post("api/appOrgRehearse/closeWarn", quake::closeRehearse);
        post("api/appOrgRehearse/getListByUserId", quake::rehearseTopics);

        get("api/newMsg/jsonPageList", disaster::newsList);
        post("api/weather/getWarn", disaster::weatherWarnings);
        get("api/firstAidKnowledge/jsonPageList", disaster::firstAidList);
        get("api/dangerRepor/jsonPageList", disaster::reportList);
        post("api/dangerRepor/save", disaster::saveReport);
        post("api/dangerRepor/deleteDangerReportInfo", disaster::deleteReport);
        get("api/comment/jsonPageList", disaster::commentList);
        post("api/comment/save", disaster::saveComment);
        post("api/comment/deleteCommentInfo", disaster::deleteComment);
        post("api/comment/saveOrCancelUserPay", disaster::pray);
        post("api/upload/uploadAppFiles", disaster::upload);
        post("api/complainReport/getStateInfo.json", disaster::complainReasons);
        post("api/complainReport/save", disaster::saveComplaint);

        post("api/weather/getWeatherToday", mine::weatherToday);
        post("api/weather/getWeather", mine::weather);
        post("api/version/getVersion", mine::version);
        get("api/exceptions/getExceptions", mine::exceptions);
        get("api/exceptions/getPrivacyPolicy", mine::privacyPolicy);
        get("api/instruction/jsonPageList", mine::instructions);
        post("api/common/takeCodeInner", mine::sendSmsCode);
        post("api/login/mobileLogin", mine::mobileLogin);
        post("api/login/appThirdLogin", mine::thirdLogin);
        post("api/login/userSetMobile", mine::setMobile);
        post("api/login/userSetWx", mine::setWechat);
        get("api/userCity/getUserCityList", mine::userCities);
        post("api/userCity/save", mine::saveUserCity);
        post("api/userSet/savePushScopeSet", mine::savePushScope);
        post("api/userSet/saveSleepTimeSet", mine::saveSleepTime);
        post("api/appFeedback/save", mine::saveFeedback);

        // for tests and runs: what the server "sent"
        get("stub/smsCode", r -> Reply.ok(store.smsCode(r.str("phone")), ""));
        get("stub/wechatCode", r -> Reply.ok(store.issueWechatCode(r.str("openId")), ""));
    }

    private void get(String path, Handler h) {
        routes.put(path, new Route("GET", h));
    }

    private void post(String path, Handler h) {
        routes.put(path, new Route("POST", h));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            int files = path.indexOf("/upload/");
            if (files >= 0 && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, URLDecoder.decode(path.substring(files + "/upload/".length()), "UTF-8"));
                return;
            }
            if (path.startsWith(OlderApi.PREFIX)) {
                older.handle(ex, readRequest(ex));
                return;
            }
            String key = routeKey(path);
            Route route = key == null ? null : routes.get(key);
            if (route == null) {
                send(ex, 404, Reply.fail(404, "接口不存在: " + path));
                return;
            }
            if (!route.method.equals(ex.getRequestMethod())) {
                send(ex, 405, Reply.fail(405, "请求方式不支持: " + ex.getRequestMethod()));
                return;
            }
            Req req = readRequest(ex);
            Reply reply;
            synchronized (store) {
                reply = route.handler.handle(req);
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            send(ex, 500, Reply.fail(500, "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    /**
     * "/earthquake-app/api/bulletin/jsonPageList" gives "api/bulletin/jsonPageList".
     */
    private static String routeKey(String path) {
        for (String root : new String[]{"/api/", "/stub/"}) {
            int i = path.indexOf(root);
            if (i >= 0) return path.substring(i + 1);
        }
        return null;
    }

    private Req readRequest(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && body.length > 0) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            } else if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            }
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes = store.file(name);
        if (bytes == null) {
            send(ex, 404, Reply.fail(404, "文件不存在: " + name));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange ex, int status, Reply reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server on its own: {@code ApiServer [port] [mqtt broker url]} (port 0 = a free one,
     * default 8080).
     */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        if (args.length > 1) server.setMqttBroker(args[1]);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.store.logSms = true;
        System.out.println("API stand-in at " + server.getBaseUrl()
                + " (SMS codes are printed here and at " + server.getBaseUrl() + "stub/smsCode?phone=...)");
    }

    // ---------------------------------------------------------------- wire types

    interface Handler {
        Reply handle(Req req);
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    /**
     * One request: query and form fields in params, multipart file parts in files.
     */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        long lng(String key, long def) {
            try {
                return Long.parseLong(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(String key, int def) {
            return (int) lng(key, def);
        }

        double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Upload {
        final String field;
        final String filename;
        final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /**
     * The envelope: BaseResponse {code,msg,data} and BaseListResponse {code,msg,data,total}.
     * Null members are left out.
     */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;
        final Integer total;

        private Reply(int code, String msg, Object data, Integer total) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.total = total;
        }

        static Reply ok(Object data, String msg) {
            return new Reply(200, msg, data, null);
        }

        static Reply list(List<?> page, int total) {
            return new Reply(200, "", page, total);
        }

        static Reply fail(String msg) {
            return fail(500, msg);
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null, null);
        }
    }
}

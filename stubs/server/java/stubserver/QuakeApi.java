/*
 * Answers the bulletin, early-warning and drill endpoints straight from the shared Store. The list
 * endpoints sort and page copies of its lists, and the info endpoints search those lists by id.
 * Only generateWarning, joinRehearse and closeRehearse change the Store: the first adds a drill
 * warning and removes it again if the push fails, and the other two set a user's entry in a
 * rehearsal's members.
 */
package stubserver;

import stubserver.ApiServer.Reply;
import stubserver.ApiServer.Req;
import stubserver.Store.BulletinEvent;
import stubserver.Store.BulletinReport;
import stubserver.Store.DrillScenario;
import stubserver.Store.Rehearsal;
import stubserver.Store.WarningEvent;
import stubserver.Store.WarningReport;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server: earthquake bulletins (BulletinService,
 * CommonService.getNewBulletin), early warnings (EarlywarningListService, MineService.testSimulate)
 * and organised drills (SimulateListService, QrScanService, CommonService.getSimulateTopic).
 */
final class QuakeApi {

    private final Store store;

    QuakeApi(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- bulletins

    /** GET api/bulletin/jsonPageList: pageNo (from 1), pageSize, orderType 1 time / 2 magnitude, userLng, userLat */
    Reply bulletinList(Req req) {
        List<BulletinEvent> events = new ArrayList<>(store.bulletins);
        Comparator<BulletinEvent> byTime = Comparator.comparingLong(e -> -e.shockTime);
        if (req.integer("orderType", 1) == 2) {
            events.sort(Comparator.<BulletinEvent>comparingDouble(e -> -latest(e).magnitude).thenComparing(byTime));
        } else {
            events.sort(byTime);
        }
        int size = req.integer("pageSize", 20);
        List<Object> rows = new ArrayList<>();
        for (BulletinEvent e : Geo.page(events, (req.integer("pageNo", 1) - 1) * size, size)) {
            Map<String, Object> row = bulletin(e, latest(e), req);
            if (e.reports.size() > 1) {
                List<Object> list = new ArrayList<>();
                for (int i = e.reports.size() - 1; i >= 0; i--) list.add(bulletin(e, e.reports.get(i), req));
                row.put("list", list);
            }
            rows.add(row);
        }
        return Reply.list(rows, events.size());
    }

    /** GET api/bulletin/getBulletinInfo: eventId or id, userLng, userLat */
    Reply bulletinInfo(Req req) {
        for (BulletinEvent e : store.bulletins) {
            for (BulletinReport r : e.reports) {
                if (r.eventId.equals(req.str("eventId")) || String.valueOf(r.id).equals(req.str("id"))) {
                    return Reply.ok(bulletin(e, r, req), "");
                }
            }
        }
        return Reply.fail("未找到该地震信息");
    }

    /** GET api/bulletin/getNewestBulletin.json: userLng, userLat */
    Reply newestBulletin(Req req) {
        BulletinEvent newest = null;
        for (BulletinEvent e : store.bulletins) {
            if (newest == null || e.shockTime > newest.shockTime) newest = e;
        }
        if (newest == null) return Reply.fail("暂无地震速报");
        return Reply.ok(bulletin(newest, latest(newest), req), "");
    }

    private static BulletinReport latest(BulletinEvent e) {
        return e.reports.get(e.reports.size() - 1);
    }

    /** A Bulletin (earthquakereport/mvp/model/bean/Bulletin) as the user at userLng/userLat sees it. */
    private Map<String, Object> bulletin(BulletinEvent e, BulletinReport r, Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("eventId", r.eventId);
        m.put("autoFlag", r.autoFlag);
        m.put("infoTypeName", "A".equals(r.autoFlag) ? "[自动测定]" : "[正式测定]");
        m.put("placeName", e.placeName);
        m.put("latitude", e.latitude);
        m.put("longitude", e.longitude);
        m.put("depth", e.depth);
        m.put("magnitude", r.magnitude);
        m.put("shockTime", e.shockTime);
        m.put("createTime", r.createTime);
        m.put("interval", Geo.interval(store.now() - e.shockTime));
        m.put("intensityInt", Geo.intensity(r.magnitude, 0));
        m.put("shareURL", "api/bulletin/bulletinDetail.json?type=1&id=" + r.id);
        double lng = req.dbl("userLng", 0), lat = req.dbl("userLat", 0);
        if (Geo.known(lng, lat)) {
            long km = Geo.distance(lng, lat, e.longitude, e.latitude);
            m.put("distance", km);
            m.put("eqFeel", Geo.feel(Geo.intensity(r.magnitude, km)));
        }
        return m;
    }

    // ---------------------------------------------------------------- early warnings

    /** GET api/earlywarning/jsonPageList: pageNo (from 1), pageSize, orderType 1 time / 2 magnitude, userLng, userLat */
    Reply warningList(Req req) {
        List<WarningEvent> events = new ArrayList<>(store.warnings);
        Comparator<WarningEvent> byTime = Comparator.comparingLong(e -> -e.shockTime);
        if (req.integer("orderType", 1) == 2) {
            events.sort(Comparator.<WarningEvent>comparingDouble(e -> -e.last().magnitude).thenComparing(byTime));
        } else {
            events.sort(byTime);
        }
        double lng = req.dbl("userLng", 0), lat = req.dbl("userLat", 0);
        int size = req.integer("pageSize", 20);
        List<Object> rows = new ArrayList<>();
        for (WarningEvent e : Geo.page(events, (req.integer("pageNo", 1) - 1) * size, size)) {
            Map<String, Object> row = warning(e, e.last(), lng, lat);
            if (e.reports.size() > 1) {
                List<Object> list = new ArrayList<>();
                for (WarningReport r : e.reports) list.add(warning(e, r, lng, lat));
                row.put("list", list);
            }
            rows.add(row);
        }
        return Reply.list(rows, events.size());
    }

    /** GET api/earlywarning/getEarlywarningInfo: eventId (a report's, or any report of the event), userLng, userLat */
    Reply warningInfo(Req req) {
        String eventId = req.str("eventId");
        for (WarningEvent e : store.warnings) {
            for (WarningReport r : e.reports) {
                if (r.eventId.equals(eventId)) return Reply.ok(warning(e, r, req.dbl("userLng", 0), req.dbl("userLat", 0)), "");
            }
        }
        for (WarningEvent e : store.warnings) {
            if (eventId.length() > 2 && e.code.equals(eventId.substring(0, eventId.length() - 2))) {
                return Reply.ok(warning(e, e.last(), req.dbl("userLng", 0), req.dbl("userLat", 0)), "");
            }
        }
        return Reply.fail("未找到该预警信息");
    }

    /** GET api/earlywarning/getSimulationInfo: eventId of a drill warning */
    Reply simulationInfo(Req req) {
        WarningEvent e = store.drillWarnings.get(req.str("eventId"));
        if (e == null) return Reply.fail("未找到该演练预警");
        return Reply.ok(warning(e, e.last(), 0, 0), "");
    }

    /**
     * GET api/earlywarning/generateEarlywarning: Lon, Lat, topic. Sends a drill warning on topic,
     * placed at the drill scenario about 70 km from the user.
     */
    Reply generateWarning(Req req) {
        String topic = req.str("topic");
        if (topic.isEmpty()) return Reply.fail("预警主题不能为空");
        if (!store.hasBroker()) return Reply.fail("预警推送服务未连接");
        if (store.drillScenarios.isEmpty()) return Reply.fail("未配置演练震例");
        double lng = req.dbl("Lon", 0), lat = req.dbl("Lat", 0);
        DrillScenario pick = store.drillScenarios.get(0);
        if (Geo.known(lng, lat)) {
            long best = Long.MAX_VALUE;
            for (DrillScenario s : store.drillScenarios) {
                long off = Math.abs(Geo.distance(lng, lat, s.longitude, s.latitude) - 70);
                if (off < best) {
                    best = off;
                    pick = s;
                }
            }
        }
        WarningEvent e = store.drillWarning(pick.placeName, pick.longitude, pick.latitude, pick.depth, pick.magnitude, topic);
        if (!store.publish(topic, e, e.last())) {
            store.drillWarnings.remove(e.last().eventId);
            return Reply.fail("预警推送失败");
        }
        return Reply.ok(null, "测试预警已发送");
    }

    /** An Earlywarning (earthquakewarn/mvp/model/bean/Earlywarning) for the user at lng/lat. */
    private static Map<String, Object> warning(WarningEvent e, WarningReport r, double lng, double lat) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("eventId", r.eventId);
        m.put("no", r.no);
        m.put("infoTypeName", e.infoTypeName);
        m.put("placeName", e.placeName);
        m.put("shockTime", e.shockTime);
        m.put("createTime", r.createTime);
        m.put("longitude", e.longitude);
        m.put("latitude", e.latitude);
        m.put("magnitude", r.magnitude);
        m.put("epiIntensity", (double) Geo.intensity(r.magnitude, 0));
        m.put("depth", e.depth);
        m.put("msgSource", e.msgSource);
        m.put("topic", e.topic);
        m.put("shareURL", "api/bulletin/bulletinDetail.json?type=0&id=" + r.eventId);
        if (Geo.known(lng, lat)) {
            long km = Geo.distance(lng, lat, e.longitude, e.latitude);
            m.put("distance", km);
            m.put("intensity", Geo.intensity(r.magnitude, km));
            m.put("countdownTime", Geo.countdown(km, (r.createTime - e.shockTime) / 1000.0));
        }
        return m;
    }

    // ---------------------------------------------------------------- organised drills

    /** POST api/appOrgRehearse/jsonPageList: userId, start (page index), length */
    Reply rehearseList(Req req) {
        long userId = req.lng("userId", 0);
        List<Rehearsal> joined = new ArrayList<>();
        for (Rehearsal r : store.rehearsals) if (r.members.containsKey(userId)) joined.add(r);
        joined.sort(Comparator.comparingLong(r -> -r.rehearseTime));
        int size = req.integer("length", 20);
        List<Object> rows = new ArrayList<>();
        for (Rehearsal r : Geo.page(joined, req.integer("start", 0) * size, size)) rows.add(rehearsal(r, userId));
        return Reply.list(rows, joined.size());
    }

    /** POST api/appOrgRehearse/getDetail: id (the drill's QR code) */
    Reply rehearseDetail(Req req) {
        Rehearsal r = rehearsal(req.str("id"));
        if (r == null) return Reply.fail("未找到该演练");
        return Reply.ok(rehearsal(r, 0), "");
    }

    /** POST api/appOrgRehearse/joinRehearse: userId, rehearseId */
    Reply joinRehearse(Req req) {
        long userId = req.lng("userId", 0);
        if (store.user(userId) == null) return Reply.fail("请先登录");
        Rehearsal r = rehearsal(req.str("rehearseId"));
        if (r == null) return Reply.fail("演练不存在");
        if (r.cancelled) return Reply.fail("该演练已取消");
        if (r.rehearseTime <= store.now()) return Reply.fail("该演练已结束");
        boolean again = Boolean.FALSE.equals(r.members.get(userId));
        r.members.put(userId, false);
        return Reply.ok(rehearsal(r, userId), again ? "您已加入该演练" : "加入演练成功");
    }

    /** POST api/appOrgRehearse/closeWarn: id, userId — the user no longer takes the drill's warning */
    Reply closeRehearse(Req req) {
        long userId = req.lng("userId", 0);
        Rehearsal r = rehearsal(req.str("id"));
        if (r == null || !r.members.containsKey(userId)) return Reply.fail("您未加入该演练");
        r.members.put(userId, true);
        return Reply.ok(rehearsal(r, userId), "已关闭该演练的预警");
    }

    /** POST api/appOrgRehearse/getListByUserId: userId → the topics of the drills the user waits for, comma-separated */
    Reply rehearseTopics(Req req) {
        long userId = req.lng("userId", 0);
        StringBuilder topics = new StringBuilder();
        for (Rehearsal r : store.rehearsals) {
            if (r.members.containsKey(userId) && status(r, userId) == 1) {
                if (topics.length() > 0) topics.append(',');
                topics.append(r.topic);
            }
        }
        return Reply.ok(topics.toString(), "");
    }

    private Rehearsal rehearsal(String id) {
        for (Rehearsal r : store.rehearsals) if (r.id.equals(id)) return r;
        return null;
    }

    /** 1 to come, 2 held, 3 closed by the user, 4 cancelled */
    private int status(Rehearsal r, long userId) {
        if (r.cancelled) return 4;
        if (Boolean.TRUE.equals(r.members.get(userId))) return 3;
        return r.rehearseTime <= store.now() ? 2 : 1;
    }

    /** A Simulation (mine/mvp/model/bean/Simulation). */
    private Map<String, Object> rehearsal(Rehearsal r, long userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("topicName", r.topicName);
        m.put("topic", r.topic);
        m.put("placeName", r.placeName);
        m.put("rehearseTime", r.rehearseTime);
        m.put("longitude", r.longitude);
        m.put("latitude", r.latitude);
        m.put("magnitude", r.magnitude);
        m.put("countdown", r.countdown);
        m.put("intensity", r.intensity);
        m.put("distance", r.distance);
        m.put("rehearseStatus", status(r, userId));
        return m;
    }
}

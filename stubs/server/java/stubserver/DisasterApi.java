/*
 * Answers the disaster routes that ApiServer registers. Each handler reads its fields from the
 * Req, falling back to defaults when a field is missing. It then filters and sorts the store's
 * in-memory lists: newest first, with reports that have a higher isTop ahead. It cuts out one page
 * and turns each item into a LinkedHashMap row inside a Reply. ApiServer runs every handler while
 * holding the lock on the store, so handlers read and change the store's lists directly. A refused
 * request returns Reply.fail, which carries code 500 inside an HTTP 200 answer. Prayer state,
 * comment counts and complaint state are worked out afresh on each request.
 */
package stubserver;

import stubserver.ApiServer.Reply;
import stubserver.ApiServer.Req;
import stubserver.ApiServer.Upload;
import stubserver.Store.Comment;
import stubserver.Store.ComplainReason;
import stubserver.Store.Complaint;
import stubserver.Store.DangerReport;
import stubserver.Store.FirstAid;
import stubserver.Store.News;
import stubserver.Store.User;
import stubserver.Store.WeatherWarning;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server: disaster news and weather warnings
 * (DisasterService.jsonPageList, WeatherService.getWarn), first aid (FirstAidService), disaster
 * reports with prayers and comments (EachOtherService, DisasterService), photo upload and
 * complaints (ComplainService).
 */
final class DisasterApi {

    /** "Near me" weather warnings: issued within this distance of the user, km */
    private static final int NEAR_KM = 100;

    private final Store store;

    DisasterApi(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- news, warnings, first aid

    /** GET api/newMsg/jsonPageList: pageNo (from 1), pageSize, newType */
    Reply newsList(Req req) {
        int type = req.integer("newType", 0);
        List<News> all = new ArrayList<>();
        for (News n : store.news) if (n.newType == type) all.add(n);
        all.sort(Comparator.comparingLong(n -> -n.publishTime));
        int size = req.integer("pageSize", 20);
        List<Object> rows = new ArrayList<>();
        for (News n : Geo.page(all, (req.integer("pageNo", 1) - 1) * size, size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("newType", n.newType);
            m.put("newName", n.newName);
            m.put("newAuthor", n.newAuthor);
            m.put("comeFrom", n.comeFrom);
            m.put("publishTime", n.publishTime);
            m.put("publishTimeStr", Store.format("yyyy-MM-dd HH:mm", n.publishTime));
            m.put("clickNum", n.clickNum);
            m.put("content", n.content);
            m.put("pictureURL", n.pictureURL);
            m.put("shareURL", "api/newMsg/newsDetail.json?id=" + n.id);
            rows.add(m);
        }
        return Reply.list(rows, all.size());
    }

    /** POST api/weather/getWarn: queryType 1 near the user / 2 all, longitude, latitude, start (page index), length */
    Reply weatherWarnings(Req req) {
        double lng = req.dbl("longitude", 0), lat = req.dbl("latitude", 0);
        boolean near = req.integer("queryType", 1) == 1;
        List<WeatherWarning> all = new ArrayList<>();
        for (WeatherWarning w : store.weatherWarnings) {
            if (!near || Geo.known(lng, lat) && Geo.distance(lng, lat, w.longitude, w.latitude) <= NEAR_KM) all.add(w);
        }
        all.sort(Comparator.comparingLong(w -> -w.publishTime));
        int size = req.integer("length", 20);
        List<Object> rows = new ArrayList<>();
        for (WeatherWarning w : Geo.page(all, req.integer("start", 0) * size, size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id);
            m.put("warnId", w.warnId);
            m.put("newName", w.newName);
            m.put("comeFrom", w.comeFrom);
            m.put("publishTime", w.publishTime);
            m.put("publishTimeStr", Store.format("yyyy-MM-dd HH:mm", w.publishTime));
            m.put("newLevelType", w.newLevelType);
            m.put("newLevelDesc", w.newLevelDesc);
            m.put("content", w.content);
            m.put("shareURL", "api/newMsg/disasterWarningDetail.json?id=" + w.id);
            rows.add(m);
        }
        return Reply.list(rows, all.size());
    }

    /** GET api/firstAidKnowledge/jsonPageList: pageNo (from 1), pageSize */
    Reply firstAidList(Req req) {
        int size = req.integer("pageSize", 20);
        List<Object> rows = new ArrayList<>();
        for (FirstAid f : Geo.page(store.firstAid, (req.integer("pageNo", 1) - 1) * size, size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("firstAidTitle", f.firstAidTitle);
            m.put("content", f.content);
            m.put("shareURL", "api/firstAidKnowledge/firstAidDetailList.json?id=" + f.id);
            rows.add(m);
        }
        return Reply.list(rows, store.firstAid.size());
    }

    // ---------------------------------------------------------------- disaster reports

    /** GET api/dangerRepor/jsonPageList: pageNo (from 1), pageSize, userId, flag nearest/newest, userLng, userLat */
    Reply reportList(Req req) {
        long userId = req.lng("userId", 0);
        double lng = req.dbl("userLng", 0), lat = req.dbl("userLat", 0);
        List<DangerReport> all = new ArrayList<>(store.reports);
        Comparator<DangerReport> order = Comparator.comparingInt(r -> -r.isTop);
        if ("nearest".equals(req.str("flag")) && Geo.known(lng, lat)) {
            order = order.thenComparingDouble(r -> Geo.km(lng, lat, r.longitude, r.latitude));
        }
        all.sort(order.thenComparingLong(r -> -r.createTime));
        int size = req.integer("pageSize", 20);
        List<Object> rows = new ArrayList<>();
        for (DangerReport r : Geo.page(all, (req.integer("pageNo", 1) - 1) * size, size)) {
            rows.add(report(r, userId));
        }
        return Reply.list(rows, all.size());
    }

    /** An EachOther (disaster/mvp/model/bean/EachOther) as user userId sees it. */
    private Map<String, Object> report(DangerReport r, long userId) {
        User author = store.user(r.userId);
        int commentNum = 0;
        for (Comment c : store.comments) if (c.dangerReportId == r.id) commentNum++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("userId", r.userId);
        m.put("userName", author == null ? null : author.userName);
        m.put("headPortrait", author == null ? null : author.headPortrait);
        m.put("textMsg", r.textMsg);
        m.put("picturePath", r.picturePath);
        m.put("province", r.province);
        m.put("city", r.city);
        m.put("district", r.district);
        m.put("createTime", r.createTime);
        m.put("state", r.prayers.contains(userId) ? 2 : 1);
        m.put("prayNum", r.prayers.size());
        m.put("commentNum", commentNum);
        m.put("complainState", complained(1, r.id, userId) ? 1 : 0);
        m.put("isTop", r.isTop);
        return m;
    }

    /** POST api/dangerRepor/save: textMsg, userId, longitude, latitude, province, city, district, picturePath */
    Reply saveReport(Req req) {
        User user = store.user(req.lng("userId", 0));
        if (user == null) return Reply.fail("请先登录");
        if (req.str("textMsg").isEmpty()) return Reply.fail("请填写灾情描述");
        DangerReport r = new DangerReport();
        r.id = store.newId();
        r.userId = user.userId;
        r.textMsg = req.str("textMsg");
        r.picturePath = req.str("picturePath").isEmpty() ? null : req.str("picturePath");
        r.province = req.str("province");
        r.city = req.str("city");
        r.district = req.str("district");
        r.longitude = req.dbl("longitude", 0);
        r.latitude = req.dbl("latitude", 0);
        r.createTime = store.now();
        store.reports.add(r);
        return Reply.ok(report(r, user.userId), "上报成功");
    }

    /** POST api/dangerRepor/deleteDangerReportInfo: id, userId — only the author's own */
    Reply deleteReport(Req req) {
        DangerReport r = report(req.lng("id", 0));
        if (r == null) return Reply.fail("该灾情已删除");
        if (r.userId != req.lng("userId", 0)) return Reply.fail("只能删除自己上报的灾情");
        store.reports.remove(r);
        store.comments.removeIf(c -> c.dangerReportId == r.id);
        return Reply.ok(null, "删除成功");
    }

    private DangerReport report(long id) {
        for (DangerReport r : store.reports) if (r.id == id) return r;
        return null;
    }

    // ---------------------------------------------------------------- prayers and comments

    /** POST api/comment/saveOrCancelUserPay: dangerReportId, userId — prays, or takes the prayer back */
    Reply pray(Req req) {
        long userId = req.lng("userId", 0);
        if (store.user(userId) == null) return Reply.fail("请先登录");
        DangerReport r = report(req.lng("dangerReportId", 0));
        if (r == null) return Reply.fail("该灾情已删除");
        if (r.prayers.remove(userId)) return Reply.ok(null, "已取消祈福");
        r.prayers.add(userId);
        return Reply.ok(null, "祈福成功");
    }

    /** GET api/comment/jsonPageList: pageNo (from 1), pageSize, dangerReportId, userId */
    Reply commentList(Req req) {
        long reportId = req.lng("dangerReportId", 0);
        long userId = req.lng("userId", 0);
        List<Comment> all = new ArrayList<>();
        for (Comment c : store.comments) if (c.dangerReportId == reportId) all.add(c);
        all.sort(Comparator.comparingLong(c -> -c.createTime));
        int size = req.integer("pageSize", 20);
        List<Object> rows = new ArrayList<>();
        for (Comment c : Geo.page(all, (req.integer("pageNo", 1) - 1) * size, size)) {
            User author = store.user(c.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("userId", c.userId);
            m.put("userName", author == null ? null : author.userName);
            m.put("headPortrait", author == null ? null : author.headPortrait);
            m.put("comment", c.comment);
            m.put("createTime", c.createTime);
            m.put("complainState", complained(2, c.id, userId) ? 1 : 0);
            rows.add(m);
        }
        return Reply.list(rows, all.size());
    }

    /** POST api/comment/save: dangerReportId, userId, comment, longitude, latitude, province, city, district */
    Reply saveComment(Req req) {
        User user = store.user(req.lng("userId", 0));
        if (user == null) return Reply.fail("请先登录");
        DangerReport r = report(req.lng("dangerReportId", 0));
        if (r == null) return Reply.fail("该灾情已删除");
        if (req.str("comment").isEmpty()) return Reply.fail("评论内容不能为空");
        Comment c = new Comment();
        c.id = store.newId();
        c.dangerReportId = r.id;
        c.userId = user.userId;
        c.comment = req.str("comment");
        c.province = req.str("province");
        c.city = req.str("city");
        c.district = req.str("district");
        c.longitude = req.dbl("longitude", 0);
        c.latitude = req.dbl("latitude", 0);
        c.createTime = store.now();
        store.comments.add(c);
        return Reply.ok(null, "评论成功");
    }

    /** POST api/comment/deleteCommentInfo: id, userId — only the author's own */
    Reply deleteComment(Req req) {
        long id = req.lng("id", 0);
        for (Comment c : store.comments) {
            if (c.id == id) {
                if (c.userId != req.lng("userId", 0)) return Reply.fail("只能删除自己的评论");
                store.comments.remove(c);
                return Reply.ok(null, "删除成功");
            }
        }
        return Reply.fail("该评论已删除");
    }

    // ---------------------------------------------------------------- upload

    /** POST api/upload/uploadAppFiles: multipart parts "files" → the URLs they are served at */
    Reply upload(Req req) {
        List<String> urls = new ArrayList<>();
        for (Upload u : req.files) {
            if ("files".equals(u.field)) urls.add(store.putFile(u.filename, u.bytes));
        }
        if (urls.isEmpty()) return Reply.fail("未选择文件");
        return Reply.list(urls, urls.size());
    }

    // ---------------------------------------------------------------- complaints

    /** POST api/complainReport/getStateInfo.json: the complaint reasons */
    Reply complainReasons(Req req) {
        List<Object> rows = new ArrayList<>();
        for (ComplainReason c : store.complainReasons) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", c.type);
            m.put("name", c.name);
            rows.add(m);
        }
        return Reply.list(rows, rows.size());
    }

    /** POST api/complainReport/save: complainMsg, relativeId, userId, type 1 report / 2 comment, state */
    Reply saveComplaint(Req req) {
        long userId = req.lng("userId", 0);
        if (store.user(userId) == null) return Reply.fail("请先登录");
        int type = req.integer("type", 0);
        long target = req.lng("relativeId", 0);
        boolean exists = false;
        if (type == 1) exists = report(target) != null;
        if (type == 2) for (Comment c : store.comments) exists |= c.id == target;
        if (!exists) return Reply.fail("投诉对象不存在");
        if (req.str("complainMsg").isEmpty()) return Reply.fail("请填写投诉内容");
        if (complained(type, target, userId)) return Reply.fail("您已投诉过");
        Complaint c = new Complaint();
        c.id = store.newId();
        c.type = type;
        c.relativeId = target;
        c.userId = userId;
        c.complainMsg = req.str("complainMsg");
        c.state = req.params.get("state");
        c.createTime = store.now();
        store.complaints.add(c);
        return Reply.ok(null, "投诉成功");
    }

    private boolean complained(int type, long target, long userId) {
        for (Complaint c : store.complaints) {
            if (c.type == type && c.relativeId == target && c.userId == userId) return true;
        }
        return false;
    }
}

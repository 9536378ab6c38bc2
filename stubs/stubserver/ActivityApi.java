/*
 * ActivityApi: volunteer activities (公益活动) of the server stand-in (StubServer).
 *
 * Tables:
 *  - "activity": ID, MEMBER_ID, NICK_NAME (used when MEMBER_ID is no member, e.g. a seeded organiser),
 *    VOLUATION_ID, TITLE, CONTENT, ADDRESS, AREA (city without "市"), STARTDATE, ENDDATE
 *    ("yyyy-MM-dd HH:mm", as the app sends them), ADDTIME, STATUS, SEQUENCE (int, newer is bigger),
 *    ATTEND_NUM, FILES (upload keys). Answers carry PICPATH instead of FILES: host + "files/" + key
 *    (a key that already starts with "http" is kept).
 *  - "activity_member": ID, ACTIVITY_ID, MEMBER_ID, ADDTIME, one row per sign-up.
 *
 * Level rule for creating: a member whose LEVELS < 2 and IS_TRUE_NAME == 0 (no real-name
 * verification sent) gets code 21002. Sending the verification (我的资料 → 去认证) or level 2 passes.
 *
 * City: areaName, without a trailing "市", matches an activity whose AREA equals it or whose ADDRESS
 * contains it; an empty areaName lists all. A created activity's AREA is the address text before
 * its first "市".
 * Paging: SEQUENCE descending, PAGE rows a page. mode=up gives the first page; mode=down the rows
 * below minSort. maxSort/minSort answer the bounds of all rows loaded so far.
 * An activity has ended when ENDDATE is before now.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ActivityApi {

    static final int PAGE = 5;

    private ActivityApi() {
    }

    /** Tests: the stored activity with that ID or TITLE, or null (the live row: change it between requests). */
    public static JSONObject activity(StubServer s, String idOrTitle) {
        synchronized (s) {
            for (JSONObject a : s.table("activity")) {
                if (idOrTitle.equals(a.getString("ID")) || idOrTitle.equals(a.getString("TITLE"))) {
                    return a;
                }
            }
            return null;
        }
    }

    static void register(final StubServer s) {
        s.register("api/membervoluation/listActivity", req -> list(s, req));
        s.register("api/membervoluation/single", req -> single(s, req));
        s.register("api/memberactivity/save", req -> join(s, req));
        s.register("api/membervoluation/saveActivity", req -> create(s, req));
    }

    private static JSONObject list(StubServer s, StubServer.Req req) {
        String city = trimCity(req.param("areaName"));
        boolean down = "down".equals(req.param("mode"));
        int maxSort = toInt(req.param("maxSort"));
        int minSort = toInt(req.param("minSort"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : s.table("activity")) {
            boolean inCity = city.isEmpty() || city.equals(a.getString("AREA"))
                    || (a.getString("ADDRESS") != null && a.getString("ADDRESS").contains(city));
            if (inCity && !(down && minSort > 0 && a.getIntValue("SEQUENCE") >= minSort)) {
                rows.add(a);
            }
        }
        rows.sort((x, y) -> y.getIntValue("SEQUENCE") - x.getIntValue("SEQUENCE"));
        JSONArray page = new JSONArray();
        for (JSONObject a : rows.subList(0, Math.min(PAGE, rows.size()))) {
            page.add(view(s, a));
        }
        if (!down) {
            maxSort = 0;
        }
        if (!page.isEmpty()) {
            maxSort = Math.max(maxSort, page.getJSONObject(0).getIntValue("SEQUENCE"));
            minSort = page.getJSONObject(page.size() - 1).getIntValue("SEQUENCE");
        } else if (!down) {
            minSort = 0;
        }
        return StubServer.ok("获取成功").fluentPut("maxSort", maxSort).fluentPut("minSort", minSort)
                .fluentPut("pageList", page);
    }

    private static JSONObject single(StubServer s, StubServer.Req req) {
        JSONObject a = find(s, req.param("activityId"));
        if (a == null) {
            return StubServer.fail("活动不存在");
        }
        JSONObject me = s.memberOf(req.param("token"));
        String myId = me == null ? "" : me.getString("ID");
        JSONObject owner = s.memberById(a.getString("MEMBER_ID"));
        JSONObject info = view(s, a);
        info.put("NICK_NAME", owner != null ? owner.getString("NICK_NAME") : a.getString("NICK_NAME"));
        info.put("isEnd", String.valueOf(ended(a)));
        info.put("isAttend", String.valueOf(joined(s, a, myId)));
        info.put("isPublish", String.valueOf(myId.equals(a.getString("MEMBER_ID"))));
        return StubServer.ok("获取成功").fluentPut("activityInfo", info);
    }

    private static JSONObject join(StubServer s, StubServer.Req req) {
        JSONObject me = s.memberOf(req.param("token"));
        if (me == null) {
            return StubServer.fail(StubServer.TOKEN_INVALID);
        }
        JSONObject a = find(s, req.param("activityId"));
        String myId = me.getString("ID");
        if (a == null) {
            return StubServer.fail("活动不存在");
        } else if (ended(a)) {
            return StubServer.fail("活动已结束");
        } else if (myId.equals(a.getString("MEMBER_ID"))) {
            return StubServer.fail("不能报名自己发起的活动");
        } else if (joined(s, a, myId)) {
            return StubServer.fail("您已报名该活动");
        }
        JSONObject row = new JSONObject(true);
        row.put("ID", s.newId());
        row.put("ACTIVITY_ID", a.getString("ID"));
        row.put("MEMBER_ID", myId);
        row.put("ADDTIME", StubServer.now());
        s.table("activity_member").add(row);
        a.put("ATTEND_NUM", a.getIntValue("ATTEND_NUM") + 1);
        s.message(myId, "活动报名成功", "您已报名活动「" + a.getString("TITLE") + "」，开始时间" + a.getString("STARTDATE") + "，请如约参加。");
        if (s.memberById(a.getString("MEMBER_ID")) != null) {
            s.message(a.getString("MEMBER_ID"), "有人报名了您的活动", me.getString("NICK_NAME") + "报名了您发起的活动「" + a.getString("TITLE") + "」。");
        }
        return StubServer.ok("报名成功");
    }

    private static JSONObject create(StubServer s, StubServer.Req req) {
        JSONObject me = s.memberOf(req.param("token"));
        if (me == null) {
            return StubServer.fail(StubServer.TOKEN_INVALID);
        }
        if (me.getIntValue("LEVELS") < 2 && me.getIntValue("IS_TRUE_NAME") == 0) {
            return StubServer.envelope(false, "您的等级不足，暂不能创建活动", 21002);
        }
        String title = req.param("title");
        String address = req.param("address");
        String start = req.param("startDate");
        String end = req.param("endDate");
        JSONArray files = new JSONArray();
        for (String key : req.param("files").split(",")) {
            if (!key.trim().isEmpty()) {
                files.add(key.trim());
            }
        }
        if (title.isEmpty() || req.param("content").isEmpty() || address.isEmpty() || start.isEmpty() || end.isEmpty()) {
            return StubServer.fail("请输入完整信息");
        } else if (files.isEmpty()) {
            return StubServer.fail("请至少上传一张图片");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setLenient(false);
        try {
            if (!f.parse(end).after(f.parse(start))) {
                return StubServer.fail("结束时间需大于开始时间");
            }
        } catch (ParseException e) {
            return StubServer.fail("时间格式错误");
        }
        int seq = 0;
        for (JSONObject a : s.table("activity")) {
            seq = Math.max(seq, a.getIntValue("SEQUENCE"));
        }
        JSONObject a = new JSONObject(true);
        a.put("ID", s.newId());
        a.put("MEMBER_ID", me.getString("ID"));
        a.put("VOLUATION_ID", req.param("voluationId"));
        a.put("TITLE", title);
        a.put("CONTENT", req.param("content"));
        a.put("ADDRESS", address);
        a.put("AREA", address.indexOf('市') > 0 ? address.substring(0, address.indexOf('市')) : "");
        a.put("STARTDATE", start);
        a.put("ENDDATE", end);
        a.put("ADDTIME", StubServer.now());
        a.put("STATUS", "1");
        a.put("SEQUENCE", seq + 1);
        a.put("ATTEND_NUM", 0);
        a.put("FILES", files);
        s.table("activity").add(a);
        s.message(me.getString("ID"), "活动发布成功", "您发起的活动「" + title + "」已发布。");
        return StubServer.ok("发布成功");
    }

    // ---- helpers (store locked) ----

    /** The record as answered: FILES turned into PICPATH URLs. */
    private static JSONObject view(StubServer s, JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.remove("FILES");
        JSONArray pics = new JSONArray();
        JSONArray files = a.getJSONArray("FILES");
        for (int i = 0; files != null && i < files.size(); i++) {
            String key = files.getString(i);
            pics.add(key.startsWith("http") ? key : s.host() + "files/" + key);
        }
        v.put("PICPATH", pics);
        return v;
    }

    private static JSONObject find(StubServer s, String id) {
        return StubServer.byId(s.table("activity"), id);
    }

    private static boolean joined(StubServer s, JSONObject a, String memberId) {
        for (JSONObject r : s.table("activity_member")) {
            if (r.getString("ACTIVITY_ID").equals(a.getString("ID")) && r.getString("MEMBER_ID").equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean ended(JSONObject a) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(a.getString("ENDDATE")).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static String trimCity(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

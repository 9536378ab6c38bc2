/*
 * HelpApi: the urgent-help endpoints of the server stand-in (StubServer).
 *
 * Tables: help_type (seeded: ID, NAME, CONTENT, IS_MASTER, IS_SEND, PICPATH), help (one request),
 * help_attend (one per alerted member; IS_SCENE 0 alerted, 1 accepted, 2 arrived), help_comment
 * (TYPE 0 the seeker's rating of the rescuer, 1 the rescuer's rating of the seeker), help_setting
 * (one per member and type: guardians and text), push (what the push service would deliver),
 * message (notifications).
 *
 * Who is alerted by api/urgenthelp/save: the member's guardians for that type (help_setting, a
 * member by numberId, or by the phone of a "2-nick-tel" entry) plus every member whose last
 * reported position lies within RADIUS_M = 5000 metres (one plain radius, great-circle distance)
 * of the request's position; never the seeker. 41003 when the member has no help_setting at all,
 * 41002 when nobody can be alerted. Each alerted member gets a help_attend row and a push
 * {type:"1", message, msgUrgentHelp:"{\"id\":<attend id>,...}"}; accepting keeps a push type "2"
 * for the seeker. Pushes are printed as "[stub-server] push to <member id>: <extras json>".
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelpApi {

    static final double RADIUS_M = 5000;
    static final int PAGE = 10;

    /** The extras JSON of each push kept for the member (oldest first), as MyReceiver gets them. */
    public static List<JSONObject> pushesFor(StubServer s, String memberId) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (s) {
            for (JSONObject p : s.table("push")) {
                if (memberId.equals(p.getString("MEMBER_ID"))) {
                    out.add(new JSONObject(true).fluentPut("type", p.getString("type"))
                            .fluentPut("message", p.getString("message"))
                            .fluentPut("msgUrgentHelp", p.getString("msgUrgentHelp")));
                }
            }
        }
        return out;
    }

    /** Copies of the rows of one of this area's tables (help, help_attend, help_comment, help_setting). */
    public static List<JSONObject> rows(StubServer s, String table) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (s) {
            for (JSONObject r : s.table(table)) {
                out.add((JSONObject) r.clone());
            }
        }
        return out;
    }

    static void register(final StubServer s) {
        s.register("api/urgenthelptype/list", req -> StubServer.ok("获取成功").fluentPut("pageList", s.table("help_type")));
        s.register("api/urgenthelp/save", req -> save(s, req));
        s.register("api/urgenthelpmcustom/single", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject set = setting(s, me.getString("ID"), req.param("typeId"));
            JSONArray users = new JSONArray();
            JSONObject out = StubServer.ok("获取成功").fluentPut("content", set == null ? "" : set.getString("CONTENT"));
            for (String k : new String[] {"sendWeibo", "sendPolice", "sendWechat", "sendQQ", "sendDoctor"}) {
                out.put(k, set == null ? 0 : set.getIntValue(k));
            }
            if (set != null) {
                for (Object o : set.getJSONArray("USER_LIST")) {
                    JSONObject u = (JSONObject) o;
                    JSONObject m = u.getString("numberId").isEmpty() ? null : s.memberById(u.getString("numberId"));
                    users.add(new JSONObject(true).fluentPut("nickName", m != null ? m.getString("NICK_NAME") : u.getString("nickName"))
                            .fluentPut("tel", u.getString("tel")).fluentPut("numberId", u.getString("numberId")));
                }
            }
            return out.fluentPut("userList", users);
        });
        s.register("api/urgenthelpmcustom/update", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            if (StubServer.byId(s.table("help_type"), req.param("typeId")) == null) return StubServer.fail("求助类型不存在");
            // friends=e1,e2,e3: "2-<nick>-<tel>", "1-0-<numberId>" or "0-0-0"
            JSONArray users = new JSONArray();
            for (String e : req.param("friends").split(",")) {
                int a = e.indexOf('-'), b = e.lastIndexOf('-');
                if (a < 0 || b <= a) continue;
                String kind = e.substring(0, a), mid = e.substring(a + 1, b), last = e.substring(b + 1);
                if ("2".equals(kind) && !last.isEmpty()) {
                    users.add(new JSONObject(true).fluentPut("nickName", mid).fluentPut("tel", last).fluentPut("numberId", ""));
                } else if ("1".equals(kind) && !last.isEmpty() && !"0".equals(last)) {
                    JSONObject m = s.memberById(last);
                    if (m == null) return StubServer.fail("守护神不存在");
                    users.add(new JSONObject(true).fluentPut("nickName", m.getString("NICK_NAME")).fluentPut("tel", "").fluentPut("numberId", last));
                }
            }
            JSONObject set = setting(s, me.getString("ID"), req.param("typeId"));
            if (set == null) {
                set = new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("MEMBER_ID", me.getString("ID"))
                        .fluentPut("TYPE_ID", req.param("typeId"));
                s.table("help_setting").add(set);
            }
            set.put("CONTENT", req.param("content"));
            for (String k : new String[] {"sendWeibo", "sendPolice", "sendWechat", "sendQQ", "sendDoctor"}) {
                set.put(k, "1".equals(req.param(k)) ? 1 : 0);
            }
            set.put("USER_LIST", users);
            return StubServer.ok("设置成功");
        });
        s.register("api/urgenthelpattended/receive", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject at = StubServer.byId(s.table("help_attend"), req.param("attendId"));
            if (at == null || !me.getString("ID").equals(at.getString("MEMBER_ID"))) return StubServer.fail("求助信息不存在");
            JSONObject help = StubServer.byId(s.table("help"), at.getString("URGENT_HELP_ID"));
            if (help.getIntValue("STATUS") != 0) return StubServer.fail("紧急救助已经结束");
            if (at.getIntValue("IS_SCENE") == 0) {
                at.put("IS_SCENE", 1);
                at.put("ACCEPT_TIME", StubServer.now());
                String text = me.getString("NICK_NAME") + "已接受您的求助，正在赶来";
                push(s, help.getString("MEMBER_ID"), "2", text, at);
                s.message(help.getString("MEMBER_ID"), "有人响应您的求助", text);
            }
            return StubServer.ok("已接受求助，请尽快赶往现场");
        });
        s.register("api/urgenthelpattended/single", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject at = StubServer.byId(s.table("help_attend"), req.param("attendId"));
            if (at == null || !party(me, at)) return StubServer.fail("求助信息不存在");
            JSONObject help = StubServer.byId(s.table("help"), at.getString("URGENT_HELP_ID"));
            JSONObject seeker = s.memberById(help.getString("MEMBER_ID"));
            JSONObject info = helpRow(help, at, seeker).fluentPut("MEMBER_ID", at.getString("MEMBER_ID"))
                    .fluentPut("PHONE", seeker.getString("PHONE")).fluentPut("PHOTO", seeker.getString("PHOTO"))
                    .fluentPut("TIPS", help.getString("TIPS")).fluentPut("AUDIOPATH", help.getString("AUDIOPATH"));
            return StubServer.ok("获取成功").fluentPut("attendInfo", info);
        });
        s.register("api/urgenthelpattended/listAttendMember", req -> attendList(s, req, true));
        s.register("api/urgenthelpattended/listOnlineMember", req -> attendList(s, req, false));
        s.register("api/urgenthelpattended/reach", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject at = StubServer.byId(s.table("help_attend"), req.param("attendId"));
            if (at == null || !me.getString("ID").equals(at.getString("MEMBER_ID"))) return StubServer.fail("求助信息不存在");
            if (at.getIntValue("IS_SCENE") == 0) return StubServer.fail("请先接受求助");
            if (StubServer.byId(s.table("help"), at.getString("URGENT_HELP_ID")).getIntValue("STATUS") != 0) {
                return StubServer.fail("紧急救助已经结束");
            }
            at.put("IS_SCENE", 2);
            at.put("REACH_TIME", StubServer.now());
            return StubServer.ok("已确认到达现场");
        });
        s.register("api/urgenthelp/validate", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject at = StubServer.byId(s.table("help_attend"), req.param("attendId"));
            if (at == null) return StubServer.fail("求助信息不存在");
            int status = StubServer.byId(s.table("help"), at.getString("URGENT_HELP_ID")).getIntValue("STATUS");
            return StubServer.ok("获取成功").fluentPut("isOver", status != 0 ? "true" : "false");
        });
        s.register("api/urgenthelp/over", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject help = StubServer.byId(s.table("help"), req.param("urgentHelpId"));
            if (help == null || !me.getString("ID").equals(help.getString("MEMBER_ID"))) return StubServer.fail("求助信息不存在");
            if (help.getIntValue("STATUS") != 0) return StubServer.fail("求助已经结束");
            help.put("STATUS", 1);
            help.put("OVER_TIME", StubServer.now());
            return StubServer.ok("求助已结束");
        });
        s.register("api/urgenthelpattended/list", req -> myList(s, req, true));
        s.register("api/urgenthelp/list", req -> myList(s, req, false));
        s.register("api/urgenthelpcomment/single", req -> {
            JSONObject me = s.memberOf(req.param("token"));
            if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
            JSONObject at = StubServer.byId(s.table("help_attend"), req.param("attendId"));
            if (at == null || !party(me, at)) return StubServer.fail("求助信息不存在");
            return StubServer.ok("获取成功")
                    .fluentPut("rescuerInfo", side(s, at.getString("MEMBER_ID"), comment(s, at, "1")))
                    .fluentPut("seekerInfo", side(s, at.getString("LAUNCH_ID"), comment(s, at, "0")));
        });
        s.register("api/urgenthelpcomment/seekerComment", req -> addComment(s, req, "0"));
        s.register("api/urgenthelpcomment/rescuerComment", req -> addComment(s, req, "1"));
    }

    // ---- raising a request ----

    static JSONObject save(StubServer s, StubServer.Req req) {
        JSONObject me = s.memberOf(req.param("token"));
        if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
        String myId = me.getString("ID");
        JSONObject type = StubServer.byId(s.table("help_type"), req.param("typeId"));
        if (type == null) return StubServer.fail("求助类型不存在");
        double lng, lat;
        try {
            lng = Double.parseDouble(req.param("memberLongitude"));
            lat = Double.parseDouble(req.param("memberLatitude"));
        } catch (NumberFormatException e) {
            return StubServer.fail("未获得定位信息");
        }
        boolean anySetting = false;
        for (JSONObject set : s.table("help_setting")) {
            anySetting |= myId.equals(set.getString("MEMBER_ID"));
        }
        if (!anySetting) return StubServer.envelope(false, "未设置守护神", 41003);
        // who to alert: guardians for this type (true), then members nearby (false)
        Map<String, Boolean> alert = new LinkedHashMap<>();
        JSONObject set = setting(s, myId, type.getString("ID"));
        if (set != null) {
            for (Object o : set.getJSONArray("USER_LIST")) {
                JSONObject u = (JSONObject) o;
                JSONObject m = u.getString("numberId").isEmpty() ? s.byPhone(u.getString("tel")) : s.memberById(u.getString("numberId"));
                if (m != null && !myId.equals(m.getString("ID"))) alert.put(m.getString("ID"), true);
            }
        }
        for (JSONObject m : s.allMembers()) {
            double[] p = s.positionOf(m.getString("ID"));
            if (p != null && !myId.equals(m.getString("ID")) && !alert.containsKey(m.getString("ID"))
                    && StubServer.distance(lng, lat, p[0], p[1]) <= RADIUS_M) {
                alert.put(m.getString("ID"), false);
            }
        }
        if (alert.isEmpty()) return StubServer.envelope(false, "未找到附近可救援的用户", 41002);

        String title = req.param("title").isEmpty() ? type.getString("NAME") : req.param("title");
        String content = set != null && !set.getString("CONTENT").isEmpty() ? set.getString("CONTENT") : type.getString("CONTENT");
        String area = req.param("areaName");
        String share = me.getString("NICK_NAME") + "在" + area + "发起紧急求助：" + title + "。" + content
                + "（位置：" + lng + "," + lat + "）请转发或前往帮助！";
        JSONObject help = new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("MEMBER_ID", myId)
                .fluentPut("TYPE_ID", type.getString("ID")).fluentPut("TITLE", title).fluentPut("CONTENT", content)
                .fluentPut("TIPS", type.getString("CONTENT")).fluentPut("OWEN_AREA", area)
                .fluentPut("LONGITUDE", String.valueOf(lng)).fluentPut("LATITUDE", String.valueOf(lat))
                .fluentPut("AUDIOPATH", "").fluentPut("SHARE_MSG", share).fluentPut("ADDTIME", StubServer.now())
                .fluentPut("STATUS", 0).fluentPut("TO_NUM", alert.size()).fluentPut("FORWARD_NUM", 0);
        s.table("help").add(help);
        for (Map.Entry<String, Boolean> e : alert.entrySet()) {
            JSONObject at = new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("URGENT_HELP_ID", help.getString("ID"))
                    .fluentPut("LAUNCH_ID", myId).fluentPut("MEMBER_ID", e.getKey()).fluentPut("IS_GUARDIAN", e.getValue() ? 1 : 0)
                    .fluentPut("IS_SCENE", 0).fluentPut("ADDTIME", StubServer.now());
            s.table("help_attend").add(at);
            String text = (e.getValue() ? "您守护的" : "附近的") + me.getString("NICK_NAME") + "在" + area
                    + "发起紧急求助：" + title + "，是否前往救助？";
            push(s, e.getKey(), "1", text, at);
            s.message(e.getKey(), "紧急求助", text);
        }
        String tips = "已向" + alert.size() + "位善友发出求助信息，请保持电话畅通。" + type.getString("CONTENT");
        return StubServer.ok("求助已发出").fluentPut("tips", tips).fluentPut("urgentHelpId", help.getString("ID"))
                .fluentPut("audioPath", "").fluentPut("shareMsg", share).fluentPut("total", alert.size());
    }

    // ---- lists ----

    /** Responders of one request: accepted ones only, or everyone alerted. */
    static JSONObject attendList(StubServer s, StubServer.Req req, boolean acceptedOnly) {
        JSONObject me = s.memberOf(req.param("token"));
        if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
        JSONObject help = StubServer.byId(s.table("help"), req.param("urgentHelpId"));
        if (help == null) return StubServer.fail("求助信息不存在");
        JSONArray list = new JSONArray();
        for (JSONObject at : s.table("help_attend")) {
            if (!help.getString("ID").equals(at.getString("URGENT_HELP_ID")) || acceptedOnly && at.getIntValue("IS_SCENE") == 0) continue;
            JSONObject m = s.memberById(at.getString("MEMBER_ID"));
            double[] p = s.positionOf(at.getString("MEMBER_ID"));
            list.add(new JSONObject(true).fluentPut("ID", at.getString("ID")).fluentPut("MEMBER_ID", m.getString("ID"))
                    .fluentPut("NICK_NAME", m.getString("NICK_NAME")).fluentPut("PHOTO", m.getString("PHOTO"))
                    .fluentPut("PHONE", m.getString("PHONE")).fluentPut("IS_SCENE", at.getIntValue("IS_SCENE"))
                    .fluentPut("LONGITUDE", p == null ? "" : String.valueOf(p[0]))
                    .fluentPut("LATITUDE", p == null ? "" : String.valueOf(p[1]))
                    .fluentPut("DISTANCE", p == null ? "" : String.valueOf(Math.round(StubServer.distance(
                            help.getDoubleValue("LONGITUDE"), help.getDoubleValue("LATITUDE"), p[0], p[1])))));
        }
        return StubServer.ok("获取成功").fluentPut("pageList", list);
    }

    /** My rescues (accepted attends, row ID = attend id) or my requests (row ID = help id), newest first. */
    static JSONObject myList(StubServer s, StubServer.Req req, boolean rescues) {
        JSONObject me = s.memberOf(req.param("token"));
        if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
        String myId = me.getString("ID");
        List<JSONObject> rows = new ArrayList<>();
        if (rescues) {
            for (JSONObject at : s.table("help_attend")) {
                if (myId.equals(at.getString("MEMBER_ID")) && at.getIntValue("IS_SCENE") > 0) {
                    JSONObject help = StubServer.byId(s.table("help"), at.getString("URGENT_HELP_ID"));
                    rows.add(0, helpRow(help, at, s.memberById(help.getString("MEMBER_ID"))));
                }
            }
        } else {
            for (JSONObject help : s.table("help")) {
                if (myId.equals(help.getString("MEMBER_ID"))) rows.add(0, helpRow(help, null, me));
            }
        }
        int start = 0;
        try {
            start = Math.max(0, Integer.parseInt(req.param("startNum")));
        } catch (NumberFormatException ignored) {
        }
        int end = Math.min(rows.size(), start + PAGE);
        List<JSONObject> page = start < end ? rows.subList(start, end) : new ArrayList<JSONObject>();
        return StubServer.ok("获取成功").fluentPut("startNum", Math.max(start, end)).fluentPut("pageList", page);
    }

    /** One help record as the lists show it; with an attend row the ID and IS_SCENE are the attend's. */
    static JSONObject helpRow(JSONObject help, JSONObject at, JSONObject seeker) {
        return new JSONObject(true).fluentPut("ID", at == null ? help.getString("ID") : at.getString("ID"))
                .fluentPut("URGENT_HELP_ID", help.getString("ID")).fluentPut("LAUNCH_ID", help.getString("MEMBER_ID"))
                .fluentPut("NICK_NAME", seeker.getString("NICK_NAME")).fluentPut("TITLE", help.getString("TITLE"))
                .fluentPut("CONTENT", help.getString("CONTENT")).fluentPut("ADDTIME", help.getString("ADDTIME"))
                .fluentPut("OWEN_AREA", help.getString("OWEN_AREA")).fluentPut("LATITUDE", help.getString("LATITUDE"))
                .fluentPut("LONGITUDE", help.getString("LONGITUDE")).fluentPut("STATUS", help.getIntValue("STATUS"))
                .fluentPut("TO_NUM", help.getIntValue("TO_NUM")).fluentPut("IS_SCENE", at == null ? 0 : at.getIntValue("IS_SCENE"))
                .fluentPut("FORWARD_NUM", help.getIntValue("FORWARD_NUM"));
    }

    // ---- comments ----

    /** type "0": the seeker rates the rescuer (salvation, arrive); "1": the rescuer rates the seeker (sincerity). */
    static JSONObject addComment(StubServer s, StubServer.Req req, String type) {
        JSONObject me = s.memberOf(req.param("token"));
        if (me == null) return StubServer.fail(StubServer.TOKEN_INVALID);
        JSONObject at = StubServer.byId(s.table("help_attend"), req.param("attendId"));
        String author = at == null ? null : at.getString("0".equals(type) ? "LAUNCH_ID" : "MEMBER_ID");
        if (at == null || !me.getString("ID").equals(author)) return StubServer.fail("求助信息不存在");
        if (at.getIntValue("IS_SCENE") == 0) return StubServer.fail("对方未接受求助，不能评论");
        if (comment(s, at, type) != null) return StubServer.fail("您已经评论过了");
        String[] keys = "0".equals(type) ? new String[] {"salvation", "arrive"} : new String[] {"sincerity"};
        JSONObject c = new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("ATTEND_ID", at.getString("ID"))
                .fluentPut("TYPE", type).fluentPut("MEMBER_ID", me.getString("ID"))
                .fluentPut("CONTENT", req.param("content")).fluentPut("ADDTIME", StubServer.now());
        for (String k : keys) {
            int v;
            try {
                v = Integer.parseInt(req.param(k));
            } catch (NumberFormatException e) {
                v = 0;
            }
            if (v < 1 || v > 5) return StubServer.fail("请选择评分");
            c.put(k.toUpperCase(), v);
        }
        s.table("help_comment").add(c);
        s.message(at.getString("0".equals(type) ? "MEMBER_ID" : "LAUNCH_ID"), "收到新的评价",
                me.getString("NICK_NAME") + "评价了您：" + req.param("content"));
        return StubServer.ok("评论成功");
    }

    static JSONObject comment(StubServer s, JSONObject at, String type) {
        for (JSONObject c : s.table("help_comment")) {
            if (at.getString("ID").equals(c.getString("ATTEND_ID")) && type.equals(c.getString("TYPE"))) return c;
        }
        return null;
    }

    /** One side of a help for urgenthelpcomment/single, with the comment that side wrote (or none). */
    static JSONObject side(StubServer s, String memberId, JSONObject c) {
        JSONObject m = s.memberById(memberId);
        JSONObject out = new JSONObject(true).fluentPut("photo", m.getString("PHOTO")).fluentPut("nickName", m.getString("NICK_NAME"))
                .fluentPut("memberId", memberId).fluentPut("phone", m.getString("PHONE"));
        if (c != null) {
            JSONObject info = new JSONObject(true).fluentPut("content", c.getString("CONTENT"));
            for (String k : new String[] {"sincerity", "salvation", "arrive"}) {
                if (c.containsKey(k.toUpperCase())) info.put(k, c.getIntValue(k.toUpperCase()));
            }
            out.put("commentInfo", info);
        }
        return out;
    }

    // ---- helpers (store locked) ----

    static boolean party(JSONObject me, JSONObject at) {
        return me.getString("ID").equals(at.getString("MEMBER_ID")) || me.getString("ID").equals(at.getString("LAUNCH_ID"));
    }

    static JSONObject setting(StubServer s, String memberId, String typeId) {
        for (JSONObject set : s.table("help_setting")) {
            if (memberId.equals(set.getString("MEMBER_ID")) && typeId.equals(set.getString("TYPE_ID"))) return set;
        }
        return null;
    }

    static void push(StubServer s, String memberId, String type, String text, JSONObject at) {
        JSONObject p = new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("MEMBER_ID", memberId)
                .fluentPut("type", type).fluentPut("message", text)
                .fluentPut("msgUrgentHelp", new JSONObject(true).fluentPut("id", at.getString("ID"))
                        .fluentPut("urgentHelpId", at.getString("URGENT_HELP_ID")).toJSONString())
                .fluentPut("ADDTIME", StubServer.now());
        s.table("push").add(p);
        System.out.println("[stub-server] push to " + memberId + ": " + new JSONObject(true).fluentPut("type", type)
                .fluentPut("message", text).fluentPut("msgUrgentHelp", p.getString("msgUrgentHelp")).toJSONString());
    }
}

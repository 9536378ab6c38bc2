/*
 * FriendApi: friends (善友) of the server stand-in (StubServer), with the friend-invite endpoints.
 *
 * Tables:
 *  - "friend": ID, MEMBER_ID, FRIEND_ID, TYPE_ID, SORT, ADDTIME; one row each way per friendship.
 *  - "friend_invite": ID, SENDER_ID, RECEIVER_ID, STATUS (0 new, 1 accepted), CONTENT (the greeting),
 *    ADDTIME.
 * A request (api/friendinvite/save?friendId&content) fails for oneself, an existing friend or while a
 * request between the two is pending; otherwise it is stored and the receiver gets a "message" row.
 * Accepting (api/friendinvite/reply?inviteId) is for the receiver, once; it adds both friend rows
 * and tells the sender by a "message" row.
 * Member rows in lists carry ID, NICK_NAME, PHOTO, IDIOGRAPH. Recommended members are those who
 * are neither me nor my friends: nearest first when positions are known, then the newest.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FriendApi {

    static final int PAGE = 20;
    static final int RECOMMEND = 10;

    private FriendApi() {
    }

    static void register(final StubServer s) {
        s.register("api/friend/listAll", req -> withMe(s, req, me -> listAll(s, me)));
        s.register("api/friend/isExist", req -> withMe(s, req, me -> StubServer.ok("获取成功")
                .fluentPut("isExist", String.valueOf(isFriend(s, me, req.param("friendId"))))));
        s.register("api/friendinvite/count", req -> withMe(s, req, me -> count(s, me)));
        s.register("api/friendinvite/list", req -> withMe(s, req, me -> invites(s, me, req)));
        s.register("api/friendinvite/save", req -> withMe(s, req, me -> invite(s, me, req)));
        s.register("api/friendinvite/reply", req -> withMe(s, req, me -> reply(s, me, req)));
        s.register("api/member/listSearch", req -> withMe(s, req, me -> search(s, me, req)));
        s.register("api/member/recommend", req -> withMe(s, req, me -> recommend(s, me)));
    }

    interface Handler {
        JSONObject answer(String me);
    }

    /** Runs the handler with my member ID, or answers Token失效. */
    private static JSONObject withMe(StubServer s, StubServer.Req req, Handler h) {
        JSONObject me = s.memberOf(req.param("token"));
        return me == null ? StubServer.fail(StubServer.TOKEN_INVALID) : h.answer(me.getString("ID"));
    }

    private static JSONObject listAll(StubServer s, String me) {
        JSONArray out = new JSONArray();
        for (JSONObject f : s.table("friend")) {
            JSONObject m = s.memberById(f.getString("FRIEND_ID"));
            if (me.equals(f.getString("MEMBER_ID")) && m != null) {
                JSONObject row = new JSONObject(true);
                for (String k : new String[] {"ID", "MEMBER_ID", "FRIEND_ID", "TYPE_ID", "SORT"}) {
                    row.put(k, f.get(k));
                }
                out.add(row.fluentPut("NICK_NAME", m.getString("NICK_NAME")).fluentPut("PHOTO", m.getString("PHOTO")));
            }
        }
        return StubServer.ok("获取成功").fluentPut("pageList", out);
    }

    private static JSONObject count(StubServer s, String me) {
        int n = 0;
        for (JSONObject i : s.table("friend_invite")) {
            if (me.equals(i.getString("RECEIVER_ID")) && i.getIntValue("STATUS") == 0) {
                n++;
            }
        }
        return StubServer.ok("获取成功").fluentPut("count", n);
    }

    /** Requests sent to me, newest first; NICK_NAME and PHOTO are the sender's. */
    private static JSONObject invites(StubServer s, String me, StubServer.Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject i : s.table("friend_invite")) {
            JSONObject sender = s.memberById(i.getString("SENDER_ID"));
            if (me.equals(i.getString("RECEIVER_ID")) && sender != null) {
                rows.add(((JSONObject) i.clone()).fluentPut("NICK_NAME", sender.getString("NICK_NAME"))
                        .fluentPut("PHOTO", sender.getString("PHOTO")));
            }
        }
        rows.sort(FriendApi::newestFirst);
        return page(rows, req);
    }

    private static JSONObject invite(StubServer s, String me, StubServer.Req req) {
        String friendId = req.param("friendId");
        JSONObject friend = s.memberById(friendId);
        if (friend == null) {
            return StubServer.fail("该会员不存在");
        }
        if (me.equals(friendId)) {
            return StubServer.fail("不能添加自己为好友");
        }
        if (isFriend(s, me, friendId)) {
            return StubServer.fail("对方已经是你的好友");
        }
        for (JSONObject i : s.table("friend_invite")) {
            if (i.getIntValue("STATUS") == 0) {
                if (me.equals(i.getString("SENDER_ID")) && friendId.equals(i.getString("RECEIVER_ID"))) {
                    return StubServer.fail("已发送过好友申请，请等待对方验证");
                }
                if (friendId.equals(i.getString("SENDER_ID")) && me.equals(i.getString("RECEIVER_ID"))) {
                    return StubServer.fail("对方已向你发出好友申请，请在新朋友中同意");
                }
            }
        }
        String content = req.param("content");
        s.table("friend_invite").add(new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("SENDER_ID", me)
                .fluentPut("RECEIVER_ID", friendId).fluentPut("STATUS", 0).fluentPut("CONTENT", content)
                .fluentPut("ADDTIME", StubServer.now()));
        s.message(friendId, "好友申请", s.memberById(me).getString("NICK_NAME") + "请求添加你为好友"
                + (content.isEmpty() ? "" : "：" + content));
        return StubServer.ok("好友申请已发送");
    }

    private static JSONObject reply(StubServer s, String me, StubServer.Req req) {
        JSONObject invite = null;
        for (JSONObject i : s.table("friend_invite")) {
            if (i.getString("ID").equals(req.param("inviteId")) && me.equals(i.getString("RECEIVER_ID"))) {
                invite = i;
            }
        }
        if (invite == null) {
            return StubServer.fail("好友申请不存在");
        }
        if (invite.getIntValue("STATUS") == 1) {
            return StubServer.fail("已经同意过该申请");
        }
        invite.put("STATUS", 1);
        String sender = invite.getString("SENDER_ID");
        befriend(s, me, sender);
        befriend(s, sender, me);
        s.message(sender, "好友通知", s.memberById(me).getString("NICK_NAME") + "同意了你的好友申请");
        return StubServer.ok("已添加为好友");
    }

    /** Members other than me whose NICK_NAME contains searchName (any case). */
    private static JSONObject search(StubServer s, String me, StubServer.Req req) {
        String name = req.param("searchName").toLowerCase();
        if (name.isEmpty()) {
            return StubServer.fail("请输入昵称");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : s.allMembers()) {
            String nick = m.getString("NICK_NAME");
            if (!me.equals(m.getString("ID")) && nick != null && nick.toLowerCase().contains(name)) {
                rows.add(brief(m));
            }
        }
        return page(rows, req);
    }

    private static JSONObject recommend(StubServer s, String me) {
        final double[] here = s.positionOf(me);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : s.allMembers()) {
            if (!me.equals(m.getString("ID")) && !isFriend(s, me, m.getString("ID"))) {
                rows.add(m);
            }
        }
        rows.sort((x, y) -> {
            double dx = distance(here, s.positionOf(x.getString("ID")));
            double dy = distance(here, s.positionOf(y.getString("ID")));
            return dx != dy ? Double.compare(dx, dy) : newestFirst(x, y);
        });
        JSONArray out = new JSONArray();
        for (JSONObject m : rows.subList(0, Math.min(RECOMMEND, rows.size()))) {
            out.add(brief(m));
        }
        return StubServer.ok("获取成功").fluentPut("pageList", out);
    }

    // ---- helpers ----

    static boolean isFriend(StubServer s, String me, String other) {
        for (JSONObject f : s.table("friend")) {
            if (me.equals(f.getString("MEMBER_ID")) && other.equals(f.getString("FRIEND_ID"))) {
                return true;
            }
        }
        return false;
    }

    private static void befriend(StubServer s, String member, String friend) {
        if (!isFriend(s, member, friend)) {
            s.table("friend").add(new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("MEMBER_ID", member)
                    .fluentPut("FRIEND_ID", friend).fluentPut("TYPE_ID", "0").fluentPut("SORT", 0)
                    .fluentPut("ADDTIME", StubServer.now()));
        }
    }

    /** Bigger (newer) numeric ID first. */
    private static int newestFirst(JSONObject x, JSONObject y) {
        String a = x.getString("ID"), b = y.getString("ID");
        return a.length() != b.length() ? b.length() - a.length() : b.compareTo(a);
    }

    private static JSONObject brief(JSONObject m) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[] {"ID", "NICK_NAME", "PHOTO", "IDIOGRAPH"}) {
            row.put(k, m.getString(k));
        }
        return row;
    }

    /** The rows from startNum on, PAGE at most; startNum answers the next offset. */
    private static JSONObject page(List<JSONObject> rows, StubServer.Req req) {
        int start;
        try {
            start = Math.max(0, Integer.parseInt(req.param("startNum")));
        } catch (NumberFormatException e) {
            start = 0;
        }
        int end = Math.min(rows.size(), start + PAGE);
        JSONArray out = new JSONArray();
        out.addAll(rows.subList(Math.min(start, end), end));
        return StubServer.ok("获取成功").fluentPut("startNum", end).fluentPut("pageList", out);
    }

    /** Metres between two {longitude, latitude}; unknown positions sort last. */
    private static double distance(double[] a, double[] b) {
        return a == null || b == null ? Double.MAX_VALUE : StubServer.distance(a[0], a[1], b[0], b[1]);
    }
}

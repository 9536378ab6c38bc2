/*
 * MeApi: the "me" area of the server stand-in (StubServer): notifications,
 * saved items, my posts, daily sign-in, good-deed records, today's tasks, ranking, app update.
 *
 * Tables read or written here:
 *  - "message" (ID, MEMBER_ID, TITLE, CONTENT, ADDTIME): written by every area; a row's SORT is its
 *    place in the table (1 first). api/message/list?mode=up&sort=S gives all my rows newer than S,
 *    mode=down&sort=S up to PAGE rows older than S (none for S <= 0); newest first.
 *  - "collect" (ID, MEMBER_ID, TYPE, ITEM_ID, ADDTIME): written by api/membercollect/save (content
 *    area); listed here joined with the item, deleted here.
 *  - "news", "video", "knowledge", "safe" (TYPE 0..3): my posts are the rows whose MEMBER_ID is mine.
 *  - "sign" (ID, MEMBER_ID, DATE yyyy-MM-dd, INTEGRAL, ADDTIME): one row per member and day. A
 *    sign-in that makes a streak of n days gives 5 + min(n - 1, 5) points (公益值), added to the
 *    member's INTEGRAL.
 *  - "help", "help_attend" (help area): my good deeds are my attends that I accepted (IS_SCENE 1:
 *    +10 experience) or reached (IS_SCENE 2: +20 experience, +10 points).
 * A member's points and experience (sign-in screen, ranking) are the stored INTEGRAL / EXPERIENCE
 * plus those of the good deeds. Ranking: points, then experience, high first; ties keep sign-up order.
 * Tasks of a day: the sign-in, and PUBLISH_TOTAL posts worth PUBLISH_EXP each (no question bank).
 * App update: system property stub.newVersion = "code:name" (e.g. "2:2.0.0") names the newest
 * version; its apk (a small zip) is kept in the "upload" table as "app-<code>.apk" and so served at
 * host() + "files/app-<code>.apk". Without the property there is no newer version.
 * Test set-up: passDays(s, n) acts as if n days had passed (the stored dates of sign-ins, helps
 * attended and posts move n days back).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MeApi {

    static final int PAGE = 10;
    static final int RANK_PAGE = 20;
    static final int PUBLISH_TOTAL = 3;
    static final int PUBLISH_EXP = 5;
    static final String[] CONTENT = {"news", "video", "knowledge", "safe"};

    private MeApi() {
    }

    interface Handler {
        JSONObject answer(JSONObject me) throws Exception;
    }

    static void register(final StubServer s) {
        s.register("api/message/list", req -> withMe(s, req, me -> messages(s, me, req)));
        s.register("api/membercollect/list", req -> withMe(s, req, me -> page(collects(s, me), req, PAGE)));
        s.register("api/membercollect/delete", req -> withMe(s, req, me -> deleteCollects(s, me, req)));
        s.register("api/memberpublish/listAll", req -> withMe(s, req, me -> page(posts(s, me, ""), req, PAGE)));
        s.register("api/memberpublish/listToday", req -> withMe(s, req, me -> page(posts(s, me, today()), req, PAGE)));
        s.register("api/membersign/list", req -> withMe(s, req, me -> signState(s, me)));
        s.register("api/membersign/save", req -> withMe(s, req, me -> sign(s, me)));
        s.register("api/memberrecord/allYear", req -> withMe(s, req, me -> years(s, owner(s, me, req))));
        s.register("api/memberrecord/listAll", req -> withMe(s, req, me -> page(deeds(s, owner(s, me, req), ""), req, PAGE)));
        s.register("api/memberrecord/listYear", req -> withMe(s, req, me -> page(deeds(s, owner(s, me, req), req.param("year")), req, PAGE)));
        s.register("api/membertask/myTask", req -> withMe(s, req, me -> task(s, me)));
        s.register("api/member/singleRank", req -> withMe(s, req, me -> myRank(s, me)));
        s.register("api/member/memberRank", req -> page(ranking(s), req, RANK_PAGE));
        s.register("api/version/getNew", req -> newVersion(s, req));
    }

    static JSONObject withMe(StubServer s, StubServer.Req req, Handler h) throws Exception {
        JSONObject me = s.memberOf(req.param("token"));
        return me == null ? StubServer.fail(StubServer.TOKEN_INVALID) : h.answer(me);
    }

    /** One page of rows from startNum (offset paging); startNum in the answer is the next offset. */
    static JSONObject page(List<JSONObject> rows, StubServer.Req req, int size) {
        int start = Math.max(0, intOf(req.param("startNum")));
        int end = Math.min(rows.size(), start + size);
        List<JSONObject> page = start < end ? rows.subList(start, end) : new ArrayList<JSONObject>();
        return StubServer.ok("获取成功").fluentPut("startNum", Math.max(start, end)).fluentPut("pageList", page);
    }

    // ---- notifications ----

    static JSONObject messages(StubServer s, JSONObject me, StubServer.Req req) {
        List<JSONObject> table = s.table("message");
        int sort = intOf(req.param("sort"));
        boolean down = "down".equals(req.param("mode"));
        JSONArray list = new JSONArray();
        for (int i = table.size(); i >= 1 && !(down && list.size() >= PAGE); i--) {
            JSONObject m = table.get(i - 1);
            if (id(me).equals(m.getString("MEMBER_ID")) && (down ? i < sort : i > sort)) {
                list.add(new JSONObject(true).fluentPut("ID", m.getString("ID")).fluentPut("TITLE", m.getString("TITLE"))
                        .fluentPut("CONTENT", m.getString("CONTENT")).fluentPut("ADDTIME", m.getString("ADDTIME"))
                        .fluentPut("SORT", i));
            }
        }
        return StubServer.ok("获取成功").fluentPut("pageList", list);
    }

    // ---- saved items and posts ----

    /** My saved items, newest first, each joined with its item (items gone since are left out). */
    static List<JSONObject> collects(StubServer s, JSONObject me) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : s.table("collect")) {
            int type = c.getIntValue("TYPE");
            JSONObject item = type >= 0 && type < CONTENT.length ? StubServer.byId(s.table(CONTENT[type]), c.getString("ITEM_ID")) : null;
            if (id(me).equals(c.getString("MEMBER_ID")) && item != null) {
                rows.add(0, article(s, item, type).fluentPut("ID", c.getString("ID")).fluentPut("ADDTIME", c.getString("ADDTIME"))
                        .fluentPut("MEMBER_ID", id(me)));
            }
        }
        return rows;
    }

    static JSONObject deleteCollects(StubServer s, JSONObject me, StubServer.Req req) {
        Set<String> ids = new HashSet<>();
        for (String id : req.param("collectList").split(",")) {
            ids.add(id.trim());
        }
        int removed = 0;
        for (Iterator<JSONObject> it = s.table("collect").iterator(); it.hasNext(); ) {
            JSONObject c = it.next();
            if (id(me).equals(c.getString("MEMBER_ID")) && ids.contains(c.getString("ID"))) {
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? StubServer.fail("未找到要删除的收藏") : StubServer.ok("已删除" + removed + "条收藏");
    }

    /** My posts in all four content tables, newest first; day "" for all, else only that day's. */
    static List<JSONObject> posts(StubServer s, JSONObject me, String day) {
        List<JSONObject> rows = new ArrayList<>();
        for (int type = 0; type < CONTENT.length; type++) {
            for (JSONObject item : s.table(CONTENT[type])) {
                if (id(me).equals(item.getString("MEMBER_ID")) && str(item, "ADDTIME").startsWith(day)) {
                    rows.add(article(s, item, type).fluentPut("ID", item.getString("ID")));
                }
            }
        }
        Collections.sort(rows, (a, b) -> b.getString("ADDTIME").compareTo(a.getString("ADDTIME")));
        return rows;
    }

    /** A content item as the saved-item and post rows show it (its first picture as ARTICLEURL). */
    static JSONObject article(StubServer s, JSONObject item, int type) {
        Object pics = item.get("PICPATH");
        JSONArray many = pics == null || pics instanceof String ? null : item.getJSONArray("PICPATH");
        String pic = many != null ? (many.isEmpty() ? "" : many.getString(0)) : pics != null ? (String) pics : str(item, "TITLEPIC");
        pic = pic.isEmpty() || pic.startsWith("http") ? pic : s.host() + "files/" + pic; // an upload key
        String details = item.containsKey("DETAILS") ? str(item, "DETAILS") : str(item, "CONTENT");
        String summary = str(item, "SUMMARY").isEmpty() ? details.substring(0, Math.min(40, details.length())) : str(item, "SUMMARY");
        String status = str(item, "STATUS");
        return new JSONObject(true).fluentPut("COMMID", item.getString("ID")).fluentPut("TYPE", type)
                .fluentPut("ARTICLETYPE", type == 1 || !str(item, "VIDEOPATH").isEmpty() ? 2 : 1)
                .fluentPut("ARTICLETITLE", str(item, "TITLE")).fluentPut("ARTICLESUMMARY", summary)
                .fluentPut("ARTICLECONTENT", details).fluentPut("ARTICLEURL", pic)
                .fluentPut("ARTICLEHITS", item.getIntValue("HITS")).fluentPut("STATUS", status.isEmpty() ? 1 : intOf(status))
                .fluentPut("ADDTIME", str(item, "ADDTIME")).fluentPut("MEMBER_ID", item.getString("MEMBER_ID"));
    }

    // ---- sign-in ----

    static Set<String> signDays(StubServer s, String memberId) {
        Set<String> days = new HashSet<>();
        for (JSONObject r : s.table("sign")) {
            if (memberId.equals(r.getString("MEMBER_ID"))) {
                days.add(r.getString("DATE"));
            }
        }
        return days;
    }

    /** Days signed in a row, ending on that day (0 when that day is not signed). */
    static int streak(Set<String> days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n).toString())) {
            n++;
        }
        return n;
    }

    static int points(int streak) {
        return 5 + Math.min(streak - 1, 5);
    }

    static JSONObject signState(StubServer s, JSONObject me) {
        Set<String> days = signDays(s, id(me));
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today.toString());
        int streak = streak(days, signed ? today : today.minusDays(1));
        Set<Integer> dateList = new TreeSet<>();
        for (String d : days) {
            if (d.startsWith(today.toString().substring(0, 8))) {
                dateList.add(Integer.parseInt(d.substring(8)));
            }
        }
        return StubServer.ok("获取成功").fluentPut("isSign", String.valueOf(signed))
                .fluentPut("todayExp", points(signed ? streak : streak + 1)).fluentPut("totalExp", score(s, me)[0])
                .fluentPut("days", streak).fluentPut("cDate", today.toString()).fluentPut("dateList", dateList);
    }

    static JSONObject sign(StubServer s, JSONObject me) {
        Set<String> days = signDays(s, id(me));
        LocalDate today = LocalDate.now();
        if (days.contains(today.toString())) {
            return StubServer.fail("今天已经签到过了");
        }
        int streak = streak(days, today.minusDays(1)) + 1;
        int points = points(streak);
        s.table("sign").add(new JSONObject(true).fluentPut("ID", s.newId()).fluentPut("MEMBER_ID", id(me))
                .fluentPut("DATE", today.toString()).fluentPut("INTEGRAL", points).fluentPut("ADDTIME", StubServer.now()));
        me.put("INTEGRAL", me.getIntValue("INTEGRAL") + points);
        s.message(id(me), "签到成功", "签到获得" + points + "公益值，已连续签到" + streak + "天");
        return StubServer.ok("签到成功，+" + points + "公益值");
    }

    // ---- good-deed records ----

    /** The member whose records are asked for: memberId when given, else me. */
    static String owner(StubServer s, JSONObject me, StubServer.Req req) {
        return req.param("memberId").isEmpty() ? id(me) : req.param("memberId");
    }

    /** The member's good deeds (accepted or reached helps), newest first; year "" for all. */
    static List<JSONObject> deeds(StubServer s, String memberId, String year) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject at : s.table("help_attend")) {
            int scene = at.getIntValue("IS_SCENE");
            JSONObject help = StubServer.byId(s.table("help"), at.getString("URGENT_HELP_ID"));
            String time = str(at, "ACCEPT_TIME").isEmpty() ? str(at, "ADDTIME") : str(at, "ACCEPT_TIME");
            if (memberId.equals(at.getString("MEMBER_ID")) && scene > 0 && help != null && time.startsWith(year)) {
                rows.add(0, new JSONObject(true).fluentPut("ID", at.getString("ID"))
                        .fluentPut("RECORD_NAME", "参与救助：" + str(help, "TITLE"))
                        .fluentPut("REMARKS", (scene == 2 ? "已到达现场 " : "已接受求助 ") + str(help, "OWEN_AREA"))
                        .fluentPut("EXPERIENCE_NUM", scene == 2 ? 20 : 10).fluentPut("INTEGRAL_NUM", scene == 2 ? 10 : 0)
                        .fluentPut("TYPE", 1).fluentPut("COMMID", help.getString("ID"))
                        .fluentPut("ADDTIME", time).fluentPut("MEMBER_ID", memberId));
            }
        }
        return rows;
    }

    static JSONObject years(StubServer s, String memberId) {
        Set<String> years = new TreeSet<>(Collections.reverseOrder());
        for (JSONObject d : deeds(s, memberId, "")) {
            years.add(d.getString("ADDTIME").substring(0, 4));
        }
        return StubServer.ok("获取成功").fluentPut("pageList", years);
    }

    /** {points, experience}: the stored values plus those of the good deeds. */
    static int[] score(StubServer s, JSONObject m) {
        int[] sum = {m.getIntValue("INTEGRAL"), m.getIntValue("EXPERIENCE")};
        for (JSONObject d : deeds(s, id(m), "")) {
            sum[0] += d.getIntValue("INTEGRAL_NUM");
            sum[1] += d.getIntValue("EXPERIENCE_NUM");
        }
        return sum;
    }

    // ---- tasks and ranking ----

    static JSONObject task(StubServer s, JSONObject me) {
        Set<String> days = signDays(s, id(me));
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today.toString());
        int signPoints = points(signed ? streak(days, today) : streak(days, today.minusDays(1)) + 1);
        int published = posts(s, me, today()).size();
        return StubServer.ok("获取成功")
                .fluentPut("todayExperience", (signed ? signPoints : 0) + PUBLISH_EXP * Math.min(published, PUBLISH_TOTAL))
                .fluentPut("totalExperience", signPoints + PUBLISH_EXP * PUBLISH_TOTAL)
                .fluentPut("publishNum", published).fluentPut("publishTotal", PUBLISH_TOTAL)
                .fluentPut("questionRights", 0).fluentPut("questionTotal", 0);
    }

    /** Every member as a board row, best first, RANK from 1. */
    static List<JSONObject> ranking(StubServer s) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : s.allMembers()) {
            int[] score = score(s, m);
            rows.add(new JSONObject(true).fluentPut("ID", id(m)).fluentPut("NICK_NAME", m.getString("NICK_NAME"))
                    .fluentPut("PHOTO", m.getString("PHOTO")).fluentPut("INTEGRAL", score[0]).fluentPut("EXPERIENCE", score[1]));
        }
        Collections.sort(rows, (a, b) -> a.getIntValue("INTEGRAL") != b.getIntValue("INTEGRAL")
                ? b.getIntValue("INTEGRAL") - a.getIntValue("INTEGRAL") : b.getIntValue("EXPERIENCE") - a.getIntValue("EXPERIENCE"));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("RANK", i + 1);
        }
        return rows;
    }

    static JSONObject myRank(StubServer s, JSONObject me) {
        for (JSONObject r : ranking(s)) {
            if (id(me).equals(r.getString("ID"))) {
                return StubServer.ok("获取成功").fluentPut("rankInfo", new JSONObject(true).fluentPut("mId", id(me))
                        .fluentPut("mName", r.getString("NICK_NAME")).fluentPut("mPhoto", r.getString("PHOTO"))
                        .fluentPut("mRank", r.getIntValue("RANK")).fluentPut("mIntegral", r.getIntValue("INTEGRAL"))
                        .fluentPut("mExperience", r.getIntValue("EXPERIENCE")));
            }
        }
        return StubServer.fail("用户不存在");
    }

    // ---- app update ----

    static JSONObject newVersion(StubServer s, StubServer.Req req) throws IOException {
        String[] newest = System.getProperty("stub.newVersion", "").split(":", 2);
        int code = intOf(newest[0]);
        if (newest.length < 2 || code <= intOf(req.param("versionCode"))) {
            return StubServer.ok("已是最新版本").fluentPut("versionCode", intOf(req.param("versionCode")))
                    .fluentPut("versionName", req.param("versionName")).fluentPut("url", "");
        }
        String key = "app-" + code + ".apk";
        if (StubServer.byId(s.table("upload"), key) == null) { // served at files/<key> like the uploads (ContentApi)
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((code + ":" + newest[1]).getBytes(StandardCharsets.UTF_8));
            }
            s.table("upload").add(new JSONObject(true).fluentPut("ID", key).fluentPut("TYPE", "apk")
                    .fluentPut("NAME", key).fluentPut("BYTES", apk.toByteArray()));
        }
        return StubServer.ok("发现新版本").fluentPut("versionCode", code).fluentPut("versionName", newest[1])
                .fluentPut("url", s.host() + "files/" + key);
    }

    /** As if n days had passed: the dates of sign-ins, attended helps and posts move n days back. */
    public static void passDays(StubServer s, int n) {
        synchronized (s) {
            for (String table : new String[] {"sign", "help_attend", "news", "video", "knowledge", "safe"}) {
                for (JSONObject r : s.table(table)) {
                    for (String key : new String[] {"DATE", "ADDTIME", "ACCEPT_TIME", "REACH_TIME"}) {
                        String v = str(r, key);
                        if (v.length() >= 10) {
                            r.put(key, LocalDate.parse(v.substring(0, 10)).minusDays(n) + v.substring(10));
                        }
                    }
                }
            }
        }
    }

    // ---- helpers ----

    static String id(JSONObject m) {
        return m.getString("ID");
    }

    static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    static int intOf(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }
}

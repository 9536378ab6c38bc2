/*
 * ContentApi: the stub's content area (news, public videos, first-aid knowledge, safety reports):
 * lists, single items, comments and replies, likes, shares, saving, publishing, and the upload of
 * the files that posted pictures and videos are served from.
 *
 * Tables: news, video, knowledge_type (ID, NAME), knowledge (TYPE_ID, TYPE "1" article / "2" video,
 * CONTENT, TITLEPIC), safe (items: ID, TITLE, SUMMARY, DETAILS, PICPATH, VIDEOPATH, ADDTIME,
 * MEMBER_ID of the poster, SEQUENCE, HITS, POINTNUM, SHARNUM ...); comment (ID, TYPE 0 news / 1
 * video / 2 knowledge / 3 safe, ITEM_ID, PARENT_ID "" for a comment or the comment's ID for a
 * reply, MEMBER_ID, CONTENT, ADDTIME); collect (ID, MEMBER_ID, TYPE, ITEM_ID, ADDTIME); point (one
 * like per MEMBER_ID, TYPE, ITEM_ID); upload (ID = file key, TYPE, NAME, BYTES); message (a row
 * for the poster when their item gets a comment, for the author when their comment gets a reply).
 * Rules:
 *  - listFresh (sort cursor): highest SEQUENCE first, PAGE rows; mode=up gives the first page,
 *    mode=down the rows below minSort. The answer carries the page's maxSort/minSort (the
 *    request's when the page is empty) and startId/endId.
 *  - listComment, listReply and firstaid/listType (offset): startNum in, startNum + rows out; the
 *    newest first. listReply finds the replies to commentId in its own section.
 *  - COMMENTNUM and REPLYNUM are counted from the comment table; NICK_NAME and PHOTO come from the
 *    member MEMBER_ID names, else from the record (seed rows). shareHtml is the item's single URL.
 *  - single counts a view (HITS); updatePoint once per member; updateShare counts a share.
 *  - upload/save keeps the multipart part "file" in memory and answers fileKey "<id>.<ext>"; the
 *    bytes are served at fileUrl(key) = host + "files/<key>". The save endpoints take the keys in
 *    "files" and store their URLs (PICPATH / VIDEOPATH).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ContentApi {
    static final int PAGE = 10;

    /** One section: its type number, table, path resource, id parameter and single-answer key. */
    static final class Section {
        final int type;
        final String table;
        final String res;
        final String idParam;
        final String infoKey;

        Section(int type, String table, String res, String idParam, String infoKey) {
            this.type = type;
            this.table = table;
            this.res = res;
            this.idParam = idParam;
            this.infoKey = infoKey;
        }
    }

    static final Section[] SECTIONS = {
        new Section(0, "news", "news", "newsId", "newsInfo"),
        new Section(1, "video", "publicvideo", "publicId", "publicVideoInfo"),
        new Section(2, "knowledge", "firstaid", "firstaidId", "firstaidInfo"),
        new Section(3, "safe", "hiddendanger", "hiddenId", "hiddenDangerInfo")};

    private ContentApi() {
    }

    static void register(final StubServer s) {
        for (final Section sec : SECTIONS) {
            if (sec.type != 2) {
                s.register("api/" + sec.res + "/listFresh", req -> listFresh(s, sec, req));
            }
            s.register("api/" + sec.res + "/single", req -> single(s, sec, req));
            s.register("api/" + sec.res + "/updatePoint", req -> updatePoint(s, sec, req));
            s.register("api/" + sec.res + "/updateShare", req -> updateShare(s, sec, req));
            s.register("api/" + sec.res + "comment/listComment", req -> listComment(s, sec, req));
            s.register("api/" + sec.res + "comment/listReply", req -> listReply(s, sec, req));
            s.register("api/" + sec.res + "comment/saveComment", req -> saveComment(s, sec, req));
            s.register("api/" + sec.res + "comment/saveReply", req -> saveReply(s, req));
        }
        s.register("api/firstaidtype/list", req -> ok("获取成功").fluentPut("pageList", s.table("knowledge_type")));
        s.register("api/firstaid/newVideo", req -> knowledgeVideo(s, req));
        s.register("api/firstaid/listType", req -> knowledgeList(s, req));
        s.register("api/membercollect/save", req -> collect(s, req));
        s.register("api/hiddendanger/save", req -> post(s, SECTIONS[3], req));
        s.register("api/publicvideo/save", req -> post(s, SECTIONS[1], req));
        s.register("api/upload/save", req -> upload(s, req));
    }

    /** The URL the stub serves an uploaded file at. */
    static String fileUrl(StubServer s, String key) {
        return s.host() + "files/" + key;
    }

    // ---- lists and items ----

    private static JSONObject listFresh(StubServer s, Section sec, StubServer.Req req) {
        List<JSONObject> rows = new ArrayList<>(s.table(sec.table));
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.getIntValue("SEQUENCE"), a.getIntValue("SEQUENCE"));
            }
        });
        boolean down = "down".equals(req.param("mode"));
        int minSort = number(req.param("minSort"));
        JSONArray page = new JSONArray();
        for (JSONObject row : rows) {
            if (page.size() < PAGE && (!down || row.getIntValue("SEQUENCE") < minSort)) {
                page.add(view(s, sec, row));
            }
        }
        JSONObject first = page.isEmpty() ? null : page.getJSONObject(0);
        JSONObject last = page.isEmpty() ? null : page.getJSONObject(page.size() - 1);
        return ok("获取成功")
                .fluentPut("maxSort", first == null ? number(req.param("maxSort")) : first.getIntValue("SEQUENCE"))
                .fluentPut("minSort", last == null ? minSort : last.getIntValue("SEQUENCE"))
                .fluentPut("startId", first == null ? "" : first.getString("ID"))
                .fluentPut("endId", last == null ? "" : last.getString("ID"))
                .fluentPut("pageList", page);
    }

    private static JSONObject single(StubServer s, Section sec, StubServer.Req req) {
        JSONObject row = StubServer.byId(s.table(sec.table), req.param(sec.idParam));
        if (row == null) {
            return fail("内容不存在");
        }
        row.put("HITS", row.getIntValue("HITS") + 1);
        return ok("获取成功").fluentPut(sec.infoKey, view(s, sec, row));
    }

    private static JSONObject knowledgeVideo(StubServer s, StubServer.Req req) {
        List<JSONObject> rows = knowledgeOf(s, req.param("typeId"), true);
        if (rows.isEmpty()) {
            return fail("该分类暂无视频");
        }
        return ok("获取成功").fluentPut("videoInfo", view(s, SECTIONS[2], rows.get(0)));
    }

    private static JSONObject knowledgeList(StubServer s, StubServer.Req req) {
        return offsetPage(s, SECTIONS[2], knowledgeOf(s, req.param("typeId"), false), req);
    }

    /** The type's videos or articles, the newest first. */
    private static List<JSONObject> knowledgeOf(StubServer s, String typeId, boolean videos) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.table("knowledge")) {
            if (typeId.equals(row.getString("TYPE_ID")) && "2".equals(row.getString("TYPE")) == videos) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** One offset page of rows (items of sec, or comments when sec is null). */
    private static JSONObject offsetPage(StubServer s, Section sec, List<JSONObject> rows, StubServer.Req req) {
        int start = Math.max(0, number(req.param("startNum")));
        JSONArray page = new JSONArray();
        for (int i = start; i < rows.size() && page.size() < PAGE; i++) {
            page.add(sec == null ? commentView(s, rows.get(i)) : view(s, sec, rows.get(i)));
        }
        return ok("获取成功").fluentPut("startNum", start + page.size()).fluentPut("pageList", page);
    }

    /** A copy of an item as the app reads it, with the counts and the poster filled in. */
    private static JSONObject view(StubServer s, Section sec, JSONObject row) {
        JSONObject v = new JSONObject(true);
        for (String key : new String[] {"TITLE", "SUMMARY", "VIDEOPATH", "SOURCE", "AREA", "ADDTIME", "UPTIME",
                "NICK_NAME", "PHOTO"}) {
            v.put(key, "");
        }
        for (String key : new String[] {"HITS", "POINTNUM", "SHARNUM", "SEQUENCE"}) {
            v.put(key, 0);
        }
        v.put("PICPATH", sec.type == 0 || sec.type == 3 ? new JSONArray() : "");
        v.putAll(row);
        String id = row.getString("ID");
        JSONObject member = s.memberById(row.getString("MEMBER_ID"));
        if (member != null) {
            v.put("NICK_NAME", member.getString("NICK_NAME"));
            v.put("PHOTO", member.getString("PHOTO"));
            v.put("PUBLISHER", member.getString("NICK_NAME"));
        }
        int comments = 0;
        for (JSONObject c : s.table("comment")) {
            comments += isCommentOn(c, sec.type, id) ? 1 : 0;
        }
        v.put("COMMENTNUM", comments);
        v.put("shareHtml", s.host() + "api/" + sec.res + "/single?" + sec.idParam + "=" + id);
        return v;
    }

    // ---- comments and replies ----

    private static boolean isCommentOn(JSONObject c, int type, String itemId) {
        return c.getIntValue("TYPE") == type && itemId.equals(c.getString("ITEM_ID"))
                && isEmpty(c.getString("PARENT_ID"));
    }

    private static JSONObject listComment(StubServer s, Section sec, StubServer.Req req) {
        String itemId = req.param(sec.idParam);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : s.table("comment")) {
            if (isCommentOn(c, sec.type, itemId)) {
                rows.add(0, c);
            }
        }
        return offsetPage(s, null, rows, req);
    }

    private static JSONObject listReply(StubServer s, Section sec, StubServer.Req req) {
        String commentId = req.param("commentId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : s.table("comment")) {
            if (commentId.equals(c.getString("PARENT_ID")) && c.getIntValue("TYPE") == sec.type) {
                rows.add(0, c);
            }
        }
        return offsetPage(s, null, rows, req);
    }

    /** A comment as CommentListBean reads it. */
    private static JSONObject commentView(StubServer s, JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("NICK_NAME", "匿名用户");
        v.put("PHOTO", "");
        v.putAll(c);
        JSONObject member = s.memberById(c.getString("MEMBER_ID"));
        if (member != null) {
            v.put("NICK_NAME", member.getString("NICK_NAME"));
            v.put("PHOTO", member.getString("PHOTO"));
        }
        int replies = 0;
        for (JSONObject r : s.table("comment")) {
            replies += c.getString("ID").equals(r.getString("PARENT_ID")) ? 1 : 0;
        }
        v.put("REPLYNUM", replies);
        v.put("PUBLIC_ID", c.getString("ITEM_ID"));
        v.put("COMMENT_ID", c.getString("PARENT_ID"));
        v.put("TYPE", c.getString("TYPE"));
        return v;
    }

    private static JSONObject saveComment(StubServer s, Section sec, StubServer.Req req) {
        JSONObject member = s.memberOf(req.param("token"));
        if (member == null) {
            return fail(StubServer.TOKEN_INVALID);
        }
        JSONObject item = StubServer.byId(s.table(sec.table), req.param(sec.idParam));
        if (item == null) {
            return fail("内容不存在");
        }
        if (req.param("content").isEmpty()) {
            return fail("评论内容不能为空");
        }
        addComment(s, member, sec.type, item.getString("ID"), "", req.param("content"));
        notify(s, item.getString("MEMBER_ID"), member, "收到新评论",
                member.getString("NICK_NAME") + "评论了《" + item.getString("TITLE") + "》：" + req.param("content"));
        return ok("评论成功");
    }

    private static JSONObject saveReply(StubServer s, StubServer.Req req) {
        JSONObject member = s.memberOf(req.param("token"));
        if (member == null) {
            return fail(StubServer.TOKEN_INVALID);
        }
        JSONObject parent = StubServer.byId(s.table("comment"), req.param("commentId"));
        if (parent == null) {
            return fail("评论不存在");
        }
        if (req.param("content").isEmpty()) {
            return fail("回复内容不能为空");
        }
        addComment(s, member, parent.getIntValue("TYPE"), parent.getString("ITEM_ID"), parent.getString("ID"),
                req.param("content"));
        notify(s, parent.getString("MEMBER_ID"), member, "收到新回复",
                member.getString("NICK_NAME") + "回复了您的评论：" + req.param("content"));
        return ok("回复成功");
    }

    private static void addComment(StubServer s, JSONObject member, int type, String itemId, String parentId,
                                   String content) {
        JSONObject c = new JSONObject(true);
        c.put("ID", s.newId());
        c.put("TYPE", type);
        c.put("ITEM_ID", itemId);
        c.put("PARENT_ID", parentId);
        c.put("MEMBER_ID", member.getString("ID"));
        c.put("CONTENT", content);
        c.put("ADDTIME", StubServer.now());
        s.table("comment").add(c);
    }

    /** A notification for the member (not for the one who acted, nor for seed rows without one). */
    private static void notify(StubServer s, String memberId, JSONObject actor, String title, String content) {
        if (s.memberById(memberId) == null || memberId.equals(actor.getString("ID"))) {
            return;
        }
        s.message(memberId, title, content);
    }

    // ---- likes, shares, saving ----

    private static JSONObject updatePoint(StubServer s, Section sec, StubServer.Req req) {
        JSONObject member = s.memberOf(req.param("token"));
        if (member == null) {
            return fail(StubServer.TOKEN_INVALID);
        }
        JSONObject item = StubServer.byId(s.table(sec.table), req.param(sec.idParam));
        if (item == null) {
            return fail("内容不存在");
        }
        if (mark(s, "point", member, sec.type, item) == null) {
            return fail("您已经点过赞了");
        }
        item.put("POINTNUM", item.getIntValue("POINTNUM") + 1);
        return ok("点赞成功");
    }

    private static JSONObject updateShare(StubServer s, Section sec, StubServer.Req req) {
        if (s.memberOf(req.param("token")) == null) {
            return fail(StubServer.TOKEN_INVALID);
        }
        JSONObject item = StubServer.byId(s.table(sec.table), req.param(sec.idParam));
        if (item == null) {
            return fail("内容不存在");
        }
        item.put("SHARNUM", item.getIntValue("SHARNUM") + 1);
        return ok("分享成功");
    }

    private static JSONObject collect(StubServer s, StubServer.Req req) {
        JSONObject member = s.memberOf(req.param("token"));
        if (member == null) {
            return fail(StubServer.TOKEN_INVALID);
        }
        int type = number(req.param("type"));
        JSONObject item = type < 0 || type > 3 ? null : StubServer.byId(s.table(SECTIONS[type].table), req.param("commId"));
        if (item == null) {
            return fail("内容不存在");
        }
        return mark(s, "collect", member, type, item) == null ? fail("您已经收藏过了") : ok("收藏成功");
    }

    /** Adds the member's row for the item to the table; null when there is one already. */
    private static JSONObject mark(StubServer s, String table, JSONObject member, int type, JSONObject item) {
        for (JSONObject row : s.table(table)) {
            if (member.getString("ID").equals(row.getString("MEMBER_ID")) && row.getIntValue("TYPE") == type
                    && item.getString("ID").equals(row.getString("ITEM_ID"))) {
                return null;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("ID", s.newId());
        row.put("MEMBER_ID", member.getString("ID"));
        row.put("TYPE", type);
        row.put("ITEM_ID", item.getString("ID"));
        row.put("ADDTIME", StubServer.now());
        s.table(table).add(row);
        return row;
    }

    // ---- publishing and upload ----

    /** hiddendanger/save (type 1 pictures, 2 video) and publicvideo/save (one video). */
    private static JSONObject post(StubServer s, Section sec, StubServer.Req req) {
        JSONObject member = s.memberOf(req.param("token"));
        if (member == null) {
            return fail(StubServer.TOKEN_INVALID);
        }
        for (String name : new String[] {"title", "summary", "details", "area"}) {
            if (req.param(name).isEmpty()) {
                return fail("请填写完整信息");
            }
        }
        int type = sec.type == 1 ? 2 : number(req.param("type"));
        List<String> keys = new ArrayList<>();
        for (String key : req.param("files").split(",")) {
            if (!key.trim().isEmpty()) {
                keys.add(key.trim());
            }
        }
        if ((type == 1 && (keys.isEmpty() || keys.size() > 4)) || (type == 2 && keys.size() != 1)
                || (type != 1 && type != 2)) {
            return fail(type == 1 ? "请上传1到4张图片" : "请上传一个视频");
        }
        JSONArray urls = new JSONArray();
        for (String key : keys) {
            if (StubServer.byId(s.table("upload"), key) == null) {
                return fail("文件不存在");
            }
            urls.add(fileUrl(s, key));
        }
        int sequence = 0;
        for (JSONObject row : s.table(sec.table)) {
            sequence = Math.max(sequence, row.getIntValue("SEQUENCE"));
        }
        JSONObject row = new JSONObject(true);
        row.put("ID", s.newId());
        row.put("TITLE", req.param("title"));
        row.put("SUMMARY", req.param("summary"));
        row.put("DETAILS", req.param("details"));
        row.put("AREA", req.param("area"));
        row.put("TYPE", type);
        row.put("PICPATH", sec.type == 1 ? "" : type == 1 ? urls : new JSONArray());
        row.put("VIDEOPATH", type == 2 ? urls.getString(0) : "");
        if (sec.type == 3) {
            row.put("LONGITUDE", decimal(req.param("longitude")));
            row.put("LATITUDE", decimal(req.param("latitude")));
        }
        row.put("MEMBER_ID", member.getString("ID"));
        row.put("STATUS", "1");
        row.put("SEQUENCE", sequence + 1);
        row.put("ADDTIME", StubServer.now());
        row.put("UPTIME", row.getString("ADDTIME"));
        s.table(sec.table).add(row);
        return ok("发布成功");
    }

    private static JSONObject upload(StubServer s, StubServer.Req req) throws IOException {
        String[] name = new String[1];
        byte[] bytes = filePart(req.exchange, "file", name);
        if (bytes == null) {
            return fail("没有收到文件");
        }
        String ext = name[0].contains(".") ? name[0].substring(name[0].lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
        if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = "video".equals(req.param("type")) ? "mp4" : "jpg";
        }
        JSONObject row = new JSONObject(true);
        row.put("ID", s.newId() + "." + ext);
        row.put("TYPE", req.param("type"));
        row.put("NAME", name[0]);
        row.put("BYTES", bytes);
        s.table("upload").add(row);
        return ok("上传成功").fluentPut("fileKey", row.getString("ID"));
    }

    /** GET files/<key>: the uploaded bytes, or 404. Called by StubServer.serve. */
    static void serveFile(StubServer s, HttpExchange ex, String key) throws IOException {
        byte[] bytes;
        synchronized (s) {
            JSONObject row = StubServer.byId(s.table("upload"), key);
            bytes = row == null ? null : (byte[]) row.get("BYTES");
        }
        String ext = key.substring(key.lastIndexOf('.') + 1);
        String type = ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("png") ? "image/png"
                : ext.equals("gif") ? "image/gif" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        if (bytes == null) {
            bytes = "no such file".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(type.startsWith("text/") ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bytes of the multipart part with that name (its filename in name[0]), or null. */
    private static byte[] filePart(HttpExchange ex, String field, String[] name) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length; // past "--boundary\r\n"
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + field + "\"")) {
                int f = headers.indexOf("filename=\"");
                name[0] = f < 0 ? "" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                return Arrays.copyOfRange(body, headerEnd + 4, next);
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private static JSONObject ok(String message) {
        return StubServer.ok(message);
    }

    private static JSONObject fail(String message) {
        return StubServer.fail(message);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

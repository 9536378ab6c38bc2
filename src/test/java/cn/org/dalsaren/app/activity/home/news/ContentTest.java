/*
 * Drives the app's content screens under Robolectric against a stub HTTP server: the news, video,
 * knowledge and safety sections, item detail, comments and replies. Some tests restart the stub
 * from the project's seed file with rows added or tables dropped, passing the file through the
 * stub.seed property that tearDown clears. Helpers scroll rows into layout and dispatch synthetic
 * touch drags to page lists or pull them to refresh. Plain GETs to the stub then read back what
 * likes, saves, shares, comments and plays changed. Sections open with a type extra; the home
 * entries give 0 news, 1 video, 2 knowledge, 3 safety.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.activity.login.LoginActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.view.CustomJCVideoView;
import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.toast;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * A new stub per test; reseed replaces it with one started on another seed.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the seed path so the next test's stub starts on the default seed.
        System.clearProperty("stub.seed");
    }

    /** Restarts the stub on the project's seed with rows added to tables (name, rows; null empties it). */
    private void reseed(Object... tables) throws Exception {
        // Read relative to the working directory, so the tests must run from the project root.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/stubserver/seed.json")),
                StandardCharsets.UTF_8));
        // Arguments come in pairs: a table name, then rows to append or null to drop the table.
        // reseed("safe", null, "knowledge_type", null) drops both tables.
        for (int i = 0; i < tables.length; i += 2) {
            if (tables[i + 1] == null) {
                seed.remove(tables[i]);
            } else {
                seed.getJSONArray((String) tables[i]).addAll((JSONArray) tables[i + 1]);
            }
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // Must be set before the restart below, which starts the new stub on this file.
        System.setProperty("stub.seed", file.getPath());
        server.stop();
        server = TestSupport.startServer();
    }

    /**
     * Builds rows prefix1 to prefixn with SEQUENCE 101 to 100+n, TYPE 1 and no pictures; fields
     * are extra key/value pairs set on every row. rows("k", 12, "TYPE_ID", "kt1") gives k1 to k12,
     * all with TYPE_ID kt1.
     */
    private static JSONArray rows(String prefix, int n, String... fields) {
        JSONArray rows = new JSONArray();
        for (int i = 1; i <= n; i++) {
            JSONObject row = new JSONObject().fluentPut("ID", prefix + i).fluentPut("TITLE", prefix + i)
                    .fluentPut("SEQUENCE", 100 + i).fluentPut("TYPE", 1).fluentPut("PICPATH", new JSONArray());
            for (int f = 0; f < fields.length; f += 2) {
                row.put(fields[f], fields[f + 1]);
            }
            rows.add(row);
        }
        return rows;
    }

    private String login() throws Exception {
        server.addMember("13700000001", "pw");
        String token = TestSupport.login(server, "13700000001", "pw");
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        return token;
    }

    /** The stub's answer to a GET, to read its store. */
    private JSONObject get(String path) throws Exception {
        // The stream is closed even when parsing fails.
        try (InputStream in = new URL(server.host() + path).openStream()) {
            return JSON.parseObject(in, JSONObject.class);
        }
    }

    private static Activity start(Class<? extends Activity> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * The type picks the section shown by NewsCategoryActivity.
     */
    private static Intent category(int type) {
        return new Intent().putExtra("type_news", type);
    }

    /**
     * The tests pass 0 with news ids and 3 with safety ids.
     */
    private static Intent detail(int from, String id) {
        return new Intent().putExtra("type_from", from).putExtra("id_comment", id);
    }

    private static Callable<Boolean> count(final RecyclerView rv, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
            }
        };
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView rv, int position) {
        // Scrolls the position into view and idles so a view holder exists for it;
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the call then
        // fails.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A finger drag on the view from fromY to toY, held still before it lifts (no fling). */
    private static void drag(View v, float fromY, float toY) {
        // Ten moves 10 ms apart, then a move and the lift at the same point a second later.
        // Because the finger is still when it lifts, the list gets no fling velocity. The final
        // two-second idle lets any load set off by the drag post its result.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pull-to-refresh on a SwipeRefreshLayout: the drag, then the end of its spinner animation,
     *  which Robolectric runs without calling the view's onAnimationEnd. */
    static void pull(ViewGroup refresh) throws Exception {
        // From y 10 down to 1200, far enough to set off the refresh.
        drag(refresh, 10, 1200);
        // View.onAnimationEnd is not public, so it is called through reflection on each child that
        // is not the list, which is the spinner.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (!(refresh.getChildAt(i) instanceof RecyclerView)) { // the spinner
                end.invoke(refresh.getChildAt(i));
            }
        }
    }

    @Test
    public void homeEntriesOpenSectionsThatRefreshAndPageToTheEnd() throws Exception {
        JSONArray news = rows("n", 12);
        // n12 gets three pictures and n11 two.
        news.getJSONObject(11).put("PICPATH", JSON.parseArray("[\"1.png\", \"2.png\", \"3.png\"]"));
        news.getJSONObject(10).put("PICPATH", JSON.parseArray("[\"1.png\", \"2.png\"]"));
        reseed("news", news);
        Activity home = TestSupport.launch();
        int[] entries = {R.id.btn_news, R.id.btn_video, R.id.btn_knowledge, R.id.btn_safe};
        // Each home entry starts NewsCategoryActivity with its index as the type extra.
        for (int type = 0; type < 4; type++) {
            click(home, entries[type]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(NewsCategoryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("type_news", -1));
        }
        Activity a = start(NewsCategoryActivity.class, category(0));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A first page of ten rows.
        waitFor(count(rv, 10));
        assertEquals("n12", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_img3).getVisibility());
        // Row 1 is n11, which has two pictures, so the third picture slot stays invisible.
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.iv_img3).getVisibility()); // two pictures
        ViewGroup list = a.findViewById(R.id.swipeRefresh);
        // A drag from the bottom edge to far above scrolls to the end and loads page two: six more
        // rows, the last from the seed's own news.
        drag(list, list.getHeight() - 1, -6000);
        waitFor(count(rv, 16));
        assertEquals("全市开展冬季消防安全大检查", text(row(rv, 15), R.id.tv_title));
        drag(list, list.getHeight() - 1, -6000);
        // The seventeenth item is the end footer.
        waitFor(count(rv, 17));
        assertEquals("没有更多数据了", ((TextView) row(rv, 16)).getText().toString());
        // Scrolls back to the top so the pull starts with the list at its top.
        row(rv, 0);
        pull(list);
        // The refresh reloads page one, ten rows.
        waitFor(count(rv, 10));
        // Rows run n12, n11, n10, n9, so row 3 opens n9.
        row(rv, 3).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n9", detail.getStringExtra("id_comment"));
        assertEquals(0, detail.getIntExtra("type_from", -1));
    }

    @Test
    public void knowledgeHasATabPerCategoryWithItsVideoAndPagedArticles() throws Exception {
        // Twelve added articles, all filed under category kt1.
        reseed("knowledge", rows("k", 12, "TYPE_ID", "kt1"));
        Activity a = start(NewsCategoryActivity.class, category(2));
        final ViewPager pager = a.findViewById(R.id.view_pager);
        // Three tabs once the categories load.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
            }
        });
        assertEquals("止血包扎", pager.getAdapter().getPageTitle(1));
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // Finds the page whose fragment was created for typeId kt1; if several match, the last one
        // wins.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            page = "kt1".equals(f.getArguments().getString("typeId")) ? f.getView() : page;
        }
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // A first page of ten rows.
        waitFor(count(rv, 10));
        List<Integer> inserted = TestSupport.inserted(rv);
        // The page's video header, whose title comes from the seed.
        JCVideoPlayerStandard video = page.findViewById(R.id.videoplayer);
        assertEquals("心肺复苏操作演示", video.titleTextView.getText().toString());
        ViewGroup list = page.findViewById(R.id.swipeRefresh);
        drag(list, list.getHeight() - 1, -6000);
        // Page two holds four rows (14 in all), then the footer makes 15.
        waitFor(count(rv, 14));
        drag(list, list.getHeight() - 1, -6000);
        waitFor(count(rv, 15));
        assertEquals(Arrays.asList(4, 1), inserted); // the second page's four rows, then the footer
        assertEquals("如何判断是否需要心肺复苏", text(row(rv, 13), R.id.tv_title));
        // Row 13 is a seed article; its detail loads title and body from the stub.
        row(rv, 13).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity d = start(NewsDetailActivity.class, next);
        waitFor(TestSupport.text(d, R.id.tv_news_title, "如何判断是否需要心肺复苏"));
        assertTrue(text(d, R.id.tv_detail).startsWith("拍打患者双肩"));
    }

    @Test
    public void emptySectionMissingItemAndUnreachableServerAreShown() throws Exception {
        // Drops the safety rows and the knowledge categories.
        reseed("safe", null, "knowledge_type", null);
        Activity safe = start(NewsCategoryActivity.class, category(3));
        // An empty safety section shows its no-data view with zero rows.
        waitFor(TestSupport.visible(safe, R.id.ll_no_data));
        assertEquals(0, ((RecyclerView) safe.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The knowledge section with no categories toasts "暂无分类".
        start(NewsCategoryActivity.class, category(2));
        waitFor(toast("暂无分类"));
        // An unknown id shows "内容不存在".
        start(NewsDetailActivity.class, detail(0, "x"));
        waitFor(toast("内容不存在"));
        // With the stub stopped the request fails, and the refresh spinner must stop too.
        server.stop();
        Activity news = start(NewsCategoryActivity.class, category(0));
        waitFor(toast("网络请求失败"));
        assertFalse(((SwipeRefreshLayout) news.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    /**
     * The stub's stored record for a news item.
     */
    private JSONObject news(String id) throws Exception {
        return get("api/news/single?newsId=" + id).getJSONObject("newsInfo");
    }

    @Test
    public void detailShowsItemAndCommentsAndLikesSavesSharesAndComments() throws Exception {
        String token = login();
        Activity a = start(NewsDetailActivity.class, detail(0, "n2"));
        waitFor(TestSupport.text(a, R.id.tv_news_title, "志愿者服务队走进社区教授急救知识"));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(count(rv, 1));
        assertEquals("讲得很清楚，希望多来几次。", text(row(rv, 0), R.id.tv_comment));
        assertEquals("1条回复", text(row(rv, 0), R.id.tv_reply_num));
        assertEquals("评论（1）", text(a, R.id.tv_comment_title));

        // The first like raises POINTNUM to 7. A second like is refused and the count stays at 7.
        click(a, R.id.tv_news_zan);
        waitFor(toast("点赞成功"));
        assertEquals(7, news("n2").getIntValue("POINTNUM"));
        assertTrue(text(a, R.id.tv_see).contains("点赞 7 "));
        click(a, R.id.tv_news_zan);
        waitFor(toast("您已经点过赞了"));
        assertTrue(text(a, R.id.tv_see).contains("点赞 7 "));

        // The save appears in the member's list with TYPE 0 for news.
        click(a, R.id.tv_news_collect);
        waitFor(toast("收藏成功"));
        JSONArray saved = get("api/membercollect/list?startNum=0&token=" + token).getJSONArray("pageList");
        assertEquals("n2", saved.getJSONObject(0).getString("COMMID"));
        assertEquals(0, saved.getJSONObject(0).getIntValue("TYPE"));

        // Shares through the dialog's WeChat option; Platform.lastShared holds the parameters of
        // the last share.
        click(a, R.id.tv_news_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        waitFor(toast("Wechat分享成功"));
        assertEquals(news("n2").getString("shareHtml"), Platform.lastShared.toMap().get("url"));
        assertEquals("志愿者服务队走进社区教授急救知识", Platform.lastShared.toMap().get("title"));
        // The share count changes through a later request, so the check waits for it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return news("n2").getIntValue("SHARNUM") == 3;
            }
        });

        // The comment screen is started for a result; the #, & and + in the text check that it
        // reaches the stub unchanged.
        click(a, R.id.tv_news_comment);
        Intent ci = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity c = start(CommentActivity.class, ci);
        TestSupport.type(c, R.id.edit_comment, "下次带孩子来 #2 & 3+1");
        click(c, R.id.tv_right);
        waitFor(TestSupport.finishing(c));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Returning RESULT_OK makes the detail reload its comments, with the new one first.
        shadowOf(a).receiveResult(ci, Activity.RESULT_OK, null);
        waitFor(count(rv, 2));
        assertEquals("下次带孩子来 #2 & 3+1", text(row(rv, 0), R.id.tv_comment));
        assertEquals("评论（2）", text(a, R.id.tv_comment_title));
    }

    @Test
    public void commentRowOpensItsRepliesAndAReplyJoinsThem() throws Exception {
        String token = login();
        // Safety item s1, opened with source type 3.
        Activity a = start(NewsDetailActivity.class, detail(3, "s1"));
        RecyclerView comments = a.findViewById(R.id.recyclerView);
        waitFor(count(comments, 1));
        // A comment row opens its replies screen.
        row(comments, 0).performClick();
        ActivityController<ReplyInfoActivity> rc = Robolectric.buildActivity(ReplyInfoActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        Activity r = rc.get();
        assertEquals("收到，明天上午安排清理。", text(r, R.id.tv_comment));
        RecyclerView replies = r.findViewById(R.id.recyclerView);
        waitFor(count(replies, 1));
        assertEquals("谢谢，辛苦了。", text(row(replies, 0), R.id.tv_comment));

        // The reply button starts the comment screen with type_comment 1, titled "回复".
        click(r, R.id.tv_right);
        Intent ci = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(1, ci.getIntExtra("type_comment", -1));
        Activity c = start(CommentActivity.class, ci);
        assertEquals("回复", text(c, R.id.tv_title));
        // An empty reply is refused with a toast.
        click(c, R.id.tv_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        TestSupport.type(c, R.id.edit_comment, "已经清理干净了");
        click(c, R.id.tv_right);
        waitFor(TestSupport.finishing(c));
        // Pausing and resuming reloads the replies, with the new one first.
        rc.pause().resume();
        waitFor(count(replies, 2));
        assertEquals("已经清理干净了", text(row(replies, 0), R.id.tv_comment));

        // Eleven replies added straight through the stub give 13 in all: a first page of 10, then
        // 3 on page two.
        for (int i = 0; i < 11; i++) {
            get("api/hiddendangercomment/saveReply?token=" + token + "&commentId=c5&content=r" + i);
        }
        // Another pause and resume reloads from page one.
        rc.pause().resume();
        waitFor(count(replies, 10));
        ViewGroup list = r.findViewById(R.id.swipeRefresh);
        drag(list, list.getHeight() - 1, -6000);
        waitFor(count(replies, 13));
        drag(list, list.getHeight() - 1, -6000);
        waitFor(count(replies, 14)); // the end footer, with no page loaded twice
    }

    /**
     * HITS of the video at index in the stub's list.
     */
    private int hits(int index) throws Exception {
        return get("api/publicvideo/listFresh?mode=up").getJSONArray("pageList").getJSONObject(index)
                .getIntValue("HITS");
    }

    @Test
    public void videoListCountsTheFirstPlayAndOpensTheVideoDetail() throws Exception {
        Activity l = start(NewsCategoryActivity.class, category(1));
        RecyclerView rv = l.findViewById(R.id.recyclerView);
        waitFor(count(rv, 2));
        final View v1 = row(rv, 1);
        assertEquals("急救志愿者小李", text(v1, R.id.tv_name));
        final int before = hits(1);
        CustomJCVideoView player = v1.findViewById(R.id.videoplayer);
        // The first start of this row's player counts one play.
        player.startVideo();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return hits(1) == before + 1;
            }
        });
        // A second start of the same player does not. The 300 ms sleep gives any extra request
        // time to land before the count is checked.
        player.startVideo();
        Thread.sleep(300);
        assertEquals(before + 1, hits(1));

        // "Check more" opens the video detail with its comments.
        v1.findViewById(R.id.ll_check_more).performClick();
        Activity v = start(VideoDetailActivity.class, shadowOf(l).getNextStartedActivity());
        waitFor(TestSupport.text(v, R.id.tv_news_title, "三分钟学会心肺复苏"));
        RecyclerView comments = v.findViewById(R.id.recyclerView);
        waitFor(count(comments, 1));
        assertEquals("按压的节奏终于记住了。", text(row(comments, 0), R.id.tv_comment));
    }

    /**
     * POINTNUM of a safety item, read from the stub.
     */
    private int likes(String id) throws Exception {
        return get("api/hiddendanger/single?hiddenId=" + id).getJSONObject("hiddenDangerInfo").getIntValue("POINTNUM");
    }

    @Test
    public void safetyRowsLikeSaveAndCommentBehindTheLoginGate() throws Exception {
        Activity l = start(NewsCategoryActivity.class, category(3));
        RecyclerView rv = l.findViewById(R.id.recyclerView);
        waitFor(count(rv, 3));
        View s3 = row(rv, 0);
        assertEquals("电动车在楼道内充电", text(s3, R.id.tv_title));
        int likes = likes("s3");
        // Without a token, each of like, save and comment shows the login gate. Cancelling starts
        // nothing and leaves the like count as it was.
        for (int id : new int[] {R.id.iv_zan, R.id.iv_collect, R.id.iv_comment}) {
            s3.findViewById(id).performClick();
            View gate = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("暂未登录，是否去登录？", text(gate, R.id.tv_dialog_content));
            gate.findViewById(R.id.tv_dialog_cancel).performClick();
        }
        assertNull(shadowOf(l).getNextStartedActivity());
        assertEquals(likes, likes("s3"));
        // The gate's OK leads to the login screen.
        s3.findViewById(R.id.iv_zan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());

        String token = login();
        // After login the same row view works without reopening the list.
        s3.findViewById(R.id.iv_zan).performClick();
        waitFor(toast("点赞成功"));
        assertEquals(likes + 1, likes("s3"));
        s3.findViewById(R.id.iv_collect).performClick();
        waitFor(toast("收藏成功"));
        assertEquals("s3", get("api/membercollect/list?startNum=0&token=" + token).getJSONArray("pageList")
                .getJSONObject(0).getString("COMMID"));
        s3.findViewById(R.id.iv_comment).performClick();
        Intent ci = shadowOf(l).getNextStartedActivityForResult().intent;
        Activity c = start(CommentActivity.class, ci);
        TestSupport.type(c, R.id.edit_comment, "已通知物业");
        click(c, R.id.tv_right);
        waitFor(TestSupport.finishing(c));
        // The comment is stored against s3.
        assertEquals(1, get("api/hiddendangercomment/listComment?hiddenId=s3").getJSONArray("pageList").size());
    }
}

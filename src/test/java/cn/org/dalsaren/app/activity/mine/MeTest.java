/*
 * Robolectric tests for the member's own screens: notifications, saved items, own posts, today's
 * tasks, the sign-in calendar, good-deed history, the ranking and the update download. Each test
 * runs against a fresh stub server with one logged-in member, whose id and token the tests share.
 * Server state is seeded through its HTTP API (get, post, deed) or through stub helpers such as
 * MeApi.passDays, which moves the stub's days forward. Screens are opened from the home screen or
 * built directly, and their views are polled with waitFor because data arrives asynchronously. The
 * row helpers read the RecyclerView's attached children, so they see only rows that have been laid
 * out.
 */
package cn.org.dalsaren.app.activity.mine;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.activity.home.FuZhiActivity;
import cn.org.dalsaren.app.activity.home.news.NewsDetailActivity;
import cn.org.dalsaren.app.activity.home.news.VideoDetailActivity;
import cn.org.dalsaren.app.activity.mine.friends.FriendsInfoActivity;
import cn.org.dalsaren.app.activity.mine.history.HistoryActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.service.DownLoadService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.HelpApi;
import stubserver.MeApi;
import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.text;
import static cn.org.dalsaren.app.TestSupport.toast;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Member id returned by the stub, compared with the id the app caches and used as the target
     * of invites and help requests.
     */
    private String me;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        me = server.addMember("13900000001", "p");
        token = TestSupport.login(server, "13900000001", "p");
        UserDao.getInstance(app).setToken(token);
    }

    @After
    public void tearDown() {
        server.stop();
        // Set only by the update test; cleared so later tests start without a newer version on
        // offer.
        System.clearProperty("stub.newVersion");
    }

    private JSONObject get(String path) throws Exception {
        // Parses the response stream directly; the path is appended to the host without a leading
        // slash.
        return JSON.parseObject(new URL(server.host() + path).openStream(), JSONObject.class);
    }

    /** Another member: {id, token}. */
    private String[] member(String phone) throws Exception {
        // Each call adds a member with password "p" and logs it in at once.
        return new String[] {server.addMember(phone, "p"), TestSupport.login(server, phone, "p")};
    }

    /** The home screen once it has cached who I am. */
    private Activity home() throws Exception {
        Activity home = TestSupport.launch();
        // Waits until the app has fetched and cached the member's id, which the screens opened
        // from home rely on.
        waitFor(() -> me.equals(UserDao.getInstance(app).getUserId()));
        return home;
    }

    private Activity open(Activity from, int button) throws Exception {
        click(from, button);
        return next(from);
    }

    private Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Builds whatever activity was last started, by its class name, with the same intent so
        // its extras reach it.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
                .asSubclass(Activity.class), i).setup().get();
    }

    private Activity screen(Class<? extends Activity> c, int id, String value) throws Exception {
        // Builds the screen without an intent and waits for the given view to show the value, as a
        // sign its data has loaded.
        Activity a = Robolectric.buildActivity(c).setup().get();
        waitFor(text(a, id, value));
        return a;
    }

    private static String textOf(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's rows as shown: the text of that view in each. */
    private static List<String> rows(Activity a, int id) {
        List<String> out = new ArrayList<>();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the view, such as an end marker, are skipped; only laid-out children
            // count, so rows scrolled far off screen are missing.
            if (list.getChildAt(i).findViewById(id) != null) {
                out.add(textOf(list.getChildAt(i), id));
            }
        }
        return out;
    }

    private static View row(Activity a, int i) {
        // Returns null when fewer than i+1 rows are laid out, which the waits below check for.
        return ((ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    /** A pull to refresh, as the layout reports it to its listener. */
    private static void refresh(Activity a) throws Exception {
        // No touch gesture is simulated: the layout's private listener is read by reflection and
        // called as a pull would call it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefresh))).onRefresh();
    }

    /** Scrolls the list to its last row and lets it come to rest there, which asks for more. */
    private static RecyclerView loadMore(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Jumping to the last item and idling the main looper lays it out; the 1-pixel smooth
        // scroll then stopScroll makes the list settle to idle at the end, where a request for
        // more is expected.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        return list;
    }

    /** Whether the sign-in calendar marks that day of this month. */
    private static boolean marked(Activity a, int day) {
        GridView grid = (GridView) a.findViewById(R.id.gv_calendar);
        // Cells before index 7 are skipped; from there the first cell whose text is the day number
        // decides, and marked means it has a background. No such cell throws.
        for (int i = 7; i < grid.getAdapter().getCount(); i++) {
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
            if (cell.getText().toString().equals(String.valueOf(day))) {
                return cell.getBackground() != null;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** My safety report with one picture, through the upload and save endpoints. */
    private void post(String title) throws Exception {
        // A one-part multipart body whose file content is the single byte "x"; the returned
        // fileKey is passed to the save call as the report's files.
        HttpURLConnection c = (HttpURLConnection) new URL(server.host() + "api/upload/save?type=image").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        c.getOutputStream().write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n\r\nx\r\n--b--\r\n".getBytes());
        JSONObject upload = JSON.parseObject(c.getInputStream(), JSONObject.class);
        String key = upload.getString("fileKey");
        get("api/hiddendanger/save?token=" + token + "&type=1&summary=s&details=d&area=a&files=" + key + "&title=" + title);
    }

    /** A help the seeker asks of me as guardian, which I accept: a good deed of mine. */
    private void deed(String seeker) throws Exception {
        get("api/urgenthelpmcustom/update?token=" + seeker + "&typeId=1&friends=1-0-" + me);
        get("api/urgenthelp/save?token=" + seeker + "&typeId=1&memberLongitude=106.7&memberLatitude=26.5&areaName=a");
        // The seeker has added me as a friend and raised a help request; the newest push to me
        // carries a msgUrgentHelp JSON string whose id is then accepted by me.
        List<JSONObject> pushes = HelpApi.pushesFor(server, me);
        String attend = JSON.parseObject(pushes.get(pushes.size() - 1).getString("msgUrgentHelp")).getString("id");
        get("api/urgenthelpattended/receive?token=" + token + "&attendId=" + attend);
    }

    @Test
    public void notificationsShowStoreEventsRefreshAndEndOnLoadMore() throws Exception {
        String[] b = member("13900000002");
        get("api/friendinvite/save?token=" + b[1] + "&friendId=" + me + "&content=hi");
        Activity a = open(home(), R.id.btn_message);
        // The invite row reads as the sender's phone, the request text and ":hi" from the invite's
        // content.
        waitFor(() -> rows(a, R.id.tv_detail).equals(Arrays.asList("13900000002请求添加你为好友：hi")));
        assertEquals("好友申请", rows(a, R.id.tv_title).get(0));

        get("api/friendinvite/save?token=" + member("13900000003")[1] + "&friendId=" + me);
        // The second invite, sent without content, appears after a refresh at the top with no
        // colon.
        refresh(a);
        waitFor(() -> rows(a, R.id.tv_detail).size() == 2);
        assertEquals("13900000003请求添加你为好友", rows(a, R.id.tv_detail).get(0));
        RecyclerView list = loadMore(a);
        // Loading more finds no further notifications, so only an end marker is added: 3 items,
        // all 3 laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3); // the end marker
    }

    @Test
    public void savedItemsOpenByTypeAndTheChosenAreDeletedAfterConfirming() throws Exception {
        // Each id carries its own type parameter, so the saved items are of types 0, 1 and 3.
        for (String item : new String[] {"n1&type=0", "v1&type=1", "s1&type=3"}) {
            get("api/membercollect/save?token=" + token + "&commId=" + item);
        }
        Activity a = open(home(), R.id.btn_my_collect);
        waitFor(() -> rows(a, R.id.tv_title).size() == 3);
        // Row 0 is the last saved, type 3, which opens the news detail with type_from 3; row 1 is
        // the video, which opens the video detail.
        row(a, 0).performClick();
        Intent safe = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals(3, safe.getIntExtra("type_from", -1));
        assertEquals("s1", safe.getStringExtra("id_comment"));
        row(a, 1).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1", video.getStringExtra("video_id"));
        // Row 1's title is remembered because it is the only row left unticked.
        String kept = rows(a, R.id.tv_title).get(1);

        // The right-hand button toggles edit mode, showing checkboxes, and its label changes to
        // 取消.
        click(a, R.id.tv_right);
        waitFor(() -> row(a, 0) != null && row(a, 0).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        assertEquals("取消", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        // Deleting with nothing ticked only warns and opens no confirm dialog.
        click(a, R.id.btn_delete);
        assertEquals("未选中删除项", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // In edit mode a row tap ticks its box instead of opening the item.
        row(a, 0).performClick();
        row(a, 2).performClick();
        click(a, R.id.tv_right); // 取消, then 编辑 again: the rows show the ticks that stay
        click(a, R.id.tv_right);
        waitFor(() -> row(a, 0) != null && ((CheckBox) row(a, 0).findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) row(a, 1).findViewById(R.id.checkbox)).isChecked());
        click(a, R.id.btn_delete);
        // Confirming deletes the two ticked items; the toast reports the count and only the kept
        // title remains.
        assertEquals("确定删除收藏吗？", textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(toast("已删除2条收藏"));
        waitFor(() -> rows(a, R.id.tv_title).equals(Arrays.asList(kept)));
    }

    @Test
    public void myPostsListAllNewestFirstAndARowOpensItsItem() throws Exception {
        // Passing a day between the posts gives them different dates, so the list order shows
        // newest first.
        post("old");
        MeApi.passDays(server, 1);
        post("new");
        Activity a = open(home(), R.id.btn_my_post);
        waitFor(() -> rows(a, R.id.tv_title).equals(Arrays.asList("new", "old")));
        assertEquals("我的发布", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已发布", rows(a, R.id.tv_status).get(1));
        // Row 1 is "old"; the detail screen opened from it must load that report.
        row(a, 1).performClick();
        Activity item = next(a);
        waitFor(text(item, R.id.tv_news_title, "old"));
    }

    @Test
    public void todaysTasksCountTheSignInAndPostsAndOpenTodaysPosts() throws Exception {
        // Passing a day between the posts leaves only "new" on today, which today's count of 1 and
        // the today list both show.
        post("old");
        MeApi.passDays(server, 1);
        post("new");
        get("api/membersign/save?token=" + token);
        Activity a = open(home(), R.id.btn_my_task);
        waitFor(text(a, R.id.tv_task_score, "今日任务可获得公益值：10/20"));
        assertEquals("3/", ((TextView) a.findViewById(R.id.tv_release_total)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_release_counts)).getText().toString());
        Activity today = open(a, R.id.ll_release_today);
        waitFor(() -> rows(today, R.id.tv_title).equals(Arrays.asList("new")));
        assertEquals("今日发布", ((TextView) today.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void signInGivesPointsMarksTheDayAndLinksToWhatPointsAreFor() throws Exception {
        Activity a = open(home(), R.id.btn_sign_in);
        // Before signing in, the reward shows +5 and the streak 0.
        waitFor(text(a, R.id.tv_add_public_welfare_value, "+5公益值"));
        assertEquals("连续签到：0天", ((TextView) a.findViewById(R.id.tv_sign_in_days)).getText().toString());
        int today = LocalDate.now().getDayOfMonth();
        assertFalse(marked(a, today));
        // Signing in disables the button, sets points to 5 on screen and in the stub's member
        // record, and marks today.
        click(a, R.id.ll_sign_in);
        waitFor(text(a, R.id.tv_sign_in, "已签到"));
        assertFalse(a.findViewById(R.id.ll_sign_in).isEnabled());
        assertEquals("当前公益值：5", ((TextView) a.findViewById(R.id.tv_public_welfare_value)).getText().toString());
        assertEquals("连续签到：1天", ((TextView) a.findViewById(R.id.tv_sign_in_days)).getText().toString());
        assertEquals(5, server.member("13900000001").get("INTEGRAL"));
        assertTrue(marked(a, today));
        // On the 1st of the month there is no earlier day to check; otherwise yesterday must stay
        // unmarked.
        assertTrue(today == 1 || !marked(a, today - 1));

        // This link opens the points screen, whose back button finishes it.
        Activity f = open(a, R.id.tv_use_shezhi);
        assertTrue(f instanceof FuZhiActivity);
        assertEquals("公益值", ((TextView) f.findViewById(R.id.tv_title)).getText().toString());
        click(f, R.id.iv_back);
        assertTrue(f.isFinishing());
    }

    @Test
    public void signInOnceADayAndTheStreakCountsDaysInARow() throws Exception {
        // Both screens load before either signs in; after the second signs, the first still shows
        // the sign-in button and the server must refuse its tap, leaving points at 5.
        Activity stale = screen(SignInActivity.class, R.id.tv_sign_in, "签到");
        Activity a = screen(SignInActivity.class, R.id.tv_sign_in, "签到");
        click(a, R.id.ll_sign_in);
        waitFor(text(a, R.id.tv_sign_in, "已签到"));
        click(stale, R.id.ll_sign_in);
        waitFor(toast("今天已经签到过了"));
        assertEquals(5, server.member("13900000001").get("INTEGRAL"));

        // One day later the reward shown is +6; signing raises the streak to 2 and the points to
        // 11, which is 5 + 6.
        MeApi.passDays(server, 1);
        Activity next = screen(SignInActivity.class, R.id.tv_add_public_welfare_value, "+6公益值");
        assertEquals("连续签到：1天", ((TextView) next.findViewById(R.id.tv_sign_in_days)).getText().toString());
        click(next, R.id.ll_sign_in);
        waitFor(text(next, R.id.tv_sign_in_days, "连续签到：2天"));
        assertEquals("当前公益值：11", ((TextView) next.findViewById(R.id.tv_public_welfare_value)).getText().toString());
        int today = LocalDate.now().getDayOfMonth();
        // Yesterday's sign-in now shows as marked unless today is the 1st.
        assertTrue(today == 1 || marked(next, today - 1));

        MeApi.passDays(server, 2); // a day missed
        // After the gap the streak shows 0 and the reward falls back to +5.
        Activity after = screen(SignInActivity.class, R.id.tv_sign_in_days, "连续签到：0天");
        assertEquals("+5公益值", ((TextView) after.findViewById(R.id.tv_add_public_welfare_value)).getText().toString());
    }

    @Test
    public void goodDeedRecordsShowByYearTags() throws Exception {
        Activity none = open(home(), R.id.btn_history);
        waitFor(TestSupport.visible(none, R.id.ll_no_data));
        // With no records, only one year tag is shown.
        assertEquals(1, ((ViewGroup) none.findViewById(R.id.tab_year)).getChildCount());

        String seeker = member("13900000002")[1];
        deed(seeker);
        // One deed is made, then 730 days pass and ten more follow, so the first page holds only
        // the ten recent ones.
        MeApi.passDays(server, 730);
        for (int i = 0; i < 10; i++) {
            deed(seeker);
        }
        Activity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The insert events recorded from here on should show two separate inserts of one item
        // each.
        List<Integer> inserted = TestSupport.inserted(list);
        int year = LocalDate.now().getYear();
        loadMore(a);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        loadMore(a); // the older record last, then the end marker
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The two load-mores added one item each: the older record, then the end marker.
        assertEquals(Arrays.asList(1, 1), inserted);
        List<String> shown = rows(a, R.id.tv_date);
        assertTrue(shown.get(shown.size() - 1).startsWith("" + (year - 2)));
        list.scrollToPosition(0);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.tab_year);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        // Tags are the "all" tag, then only the years that have records.
        assertEquals(Arrays.asList("全部", "" + year, "" + (year - 2)), names); // none for a year without records
        assertEquals("参与救助：突发疾病", rows(a, R.id.tv_title).get(0));
        assertEquals("公益值+0  经验+10", rows(a, R.id.tv_score).get(0));
        // Tag 2 filters to the older year's single record; tag 0 brings back the first page of 10.
        tags.getChildAt(2).performClick();
        waitFor(() -> rows(a, R.id.tv_date).size() == 1 && rows(a, R.id.tv_date).get(0).startsWith("" + (year - 2)));
        tags.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void rankingShowsMyRankAndAnotherMembersRowOpensTheirProfile() throws Exception {
        String[] b = member("13900000002");
        get("api/membersign/save?token=" + b[1]);
        Activity a = open(home(), R.id.btn_ranking);
        waitFor(text(a, R.id.tv_my_ranking, "——第2名"));
        ListView board = (ListView) a.findViewById(R.id.lv_ranking);
        waitFor(() -> board.getAdapter() != null);
        assertEquals(2, board.getAdapter().getCount());
        assertEquals("13900000002", textOf(board.getAdapter().getView(0, null, board), R.id.tv_name));
        assertEquals("5", textOf(board.getAdapter().getView(0, null, board), R.id.tv_my_score));
        // Tapping my own row opens nothing; the other member's row opens their profile with their
        // id.
        board.performItemClick(null, 1, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        board.performItemClick(null, 0, 0);
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(FriendsInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b[0], profile.getStringExtra("id_friend"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstallerAndNoneOtherwise() throws Exception {
        // The download service is created and registered for binding, so a bind by the app reaches
        // this instance.
        DownLoadService service = Robolectric.setupService(DownLoadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class),
                service.onBind(null));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        TestSupport.launch();
        // The app's HTTP client is read by reflection so the test can wait until every call
        // started by the launch has finished.
        Field f = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        OkHttpClient http = (OkHttpClient) f.get(OkHttpClientManager.getInstance());
        waitFor(() -> http.getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a newer version on offer, nothing binds the service and no download is queued.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // Offers a newer version to the app; launching again must queue one download and show a
        // toast naming 2.0.0.
        System.setProperty("stub.newVersion", "2:2.0.0");
        TestSupport.launch();
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals("发现新版本2.0.0，正在下载", ShadowToast.getTextOfLatestToast());
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // The queued request points at the server's apk file for version 2.
        assertEquals(Uri.parse(server.host() + "files/app-2.apk"), shadowOf(request).getUri());
        // The device's part: the download manager saves the file and announces it.
        File apk = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // After the broadcast is handled, the app must start a view intent for the saved file with
        // the Android package MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

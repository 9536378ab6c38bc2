/*
 * Drives the app's activity screens under Robolectric against a stub HTTP server. It covers the
 * paged, city-filtered list, the detail screen's sign-up flow, and the create form with its date
 * and time pickers, photo pick and level/verification gate. Each test gets a fresh stub and a
 * location fixed by a system property, and tearDown removes both. Helpers build activities, pump
 * the main looper and wait on conditions. Assertions read views, toasts, started intents and the
 * records the stub stores. Tests that need a session first add a member to the stub and store its
 * login token in UserDao.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.activity.login.LoginActivity;
import cn.org.dalsaren.app.activity.mine.IdCardVerifyActivity;
import cn.org.dalsaren.app.activity.mine.MyInfoActivity;
import cn.org.dalsaren.app.activity.mine.friends.FriendsInfoActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.util.LocationUtil;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaaach.citypicker.CityPickerActivity;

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
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ActivityApi;
import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.type;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /**
     * A new stub per test, so records one test adds or changes never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Set before startLocation so the location comes from this value; the tests later expect
        // its city part on the list and the joined city, district and street in the form's
        // address.
        System.setProperty("amap.location", "26.58,106.71,贵阳市,云岩区,中华北路");
        LocationUtil.getInstance(null).startLocation();
        // Runs whatever startLocation posted to the main looper, so the location is in place
        // before a test begins.
        idle();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
        server.stop();
    }

    /**
     * Runs every task queued on the main looper that is due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the activity's queue, so a second call sees the start
     * after it; it fails with a NullPointerException if nothing was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Condition for waitFor: true once the adapter holds exactly n items, footer rows included.
     */
    private static Callable<Boolean> count(final Activity a, final int n) {
        return () -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == n;
    }

    /** A fling: the list settles and goes idle. */
    private static void scroll(Activity a) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).smoothScrollBy(0, 5000);
        // Moves the looper clock two seconds so the scroll, and any page load it sets off, can
        // post its results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Clicks the i-th attached child, which is the i-th adapter row only while the list sits at
     * its top.
     */
    private static void row(Activity list, int i) {
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(i).performClick();
    }

    /**
     * Date days from today at hour:00, in the form's display pattern; at(1, 17) is tomorrow
     * followed by " 17:00".
     */
    private static String at(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    /**
     * Idling after the click lets the listener's follow-up, such as the next dialog, appear before
     * the caller looks for it.
     */
    private static void ok(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a day from today and an hour on the screen's time picker. */
    private static void pick(Activity a, int id, int days, int hour) {
        // The click opens a date picker, and confirming it opens a time picker, so the two dialogs
        // must be handled in this order.
        click(a, id);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate expects.
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ok(d);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, 0);
        ok(t);
    }

    /**
     * Stores the token in UserDao, where the screens read it for their session.
     */
    private void login() throws Exception {
        server.addMember("13900000006", "pw");
        UserDao.getInstance(RuntimeEnvironment.getApplication())
                .setToken(TestSupport.login(server, "13900000006", "pw"));
    }

    /**
     * Completes real-name verification on its own screen and waits for it to finish. After this,
     * the create form's submit is no longer stopped by the level dialog.
     */
    private static void verifyRealName() throws Exception {
        Activity v = Robolectric.buildActivity(IdCardVerifyActivity.class).setup().get();
        type(v, R.id.edit_true_name, "张三");
        type(v, R.id.edit_id_number, "52010119900101123X");
        click(v, R.id.btn_ok);
        waitFor(TestSupport.finishing(v));
    }

    private static Activity form() throws Exception {
        Activity a = Robolectric.buildActivity(CreatActivityActivity.class).setup().get();
        // Waits until the form has filled its address from the location set in setUp.
        waitFor(TestSupport.text(a, R.id.edit_activity_address, "贵阳市云岩区中华北路"));
        type(a, R.id.edit_title, "河边清洁");
        // The & and # check that the text reaches the stub unchanged through the request.
        type(a, R.id.edit_detail, "带手套 & 垃圾袋 #2");
        return a;
    }

    private static void addPhoto(Activity a) throws Exception {
        // Granted up front so tapping the image slot goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        click(a, R.id.iv_img1);
        File f = new File(a.getCacheDir(), "compress_p.png"); // the picker's compressed copy
        // Three bytes; the create test reads the first one, 7, back from the stub's file store.
        Files.write(f.toPath(), new byte[] {7, 8, 9});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(f.getPath(), f.getPath()));
        // Delivers the picker's result as if the user had chosen this file.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_media", picked));
        // 0 is View.VISIBLE: the second image slot appears once the first is filled.
        assertEquals(0, a.findViewById(R.id.iv_img2).getVisibility());
    }

    /**
     * True once the latest dialog is showing and is the level dialog, told apart by its
     * level-check view.
     */
    private static Callable<Boolean> levelDialog() {
        return () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_check_user_level) != null;
        };
    }

    @Test
    public void browseTheFixCityPageRefreshAndPickAnotherCity() throws Exception {
        Activity home = TestSupport.launch();
        click(home, R.id.btn_activity_list);
        Activity a = Robolectric.buildActivity(ActivityListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("贵阳市", text(a, R.id.tv_city));
        // Five rows on the first page for the faked city.
        waitFor(count(a, 5));
        // Records the item count of each later insert notification on the adapter.
        List<Integer> inserted = TestSupport.inserted((RecyclerView) a.findViewById(R.id.recyclerView));
        scroll(a);
        waitFor(count(a, 6));
        scroll(a);
        waitFor(count(a, 7)); // no more rows: the end footer
        assertEquals(Arrays.asList(1, 1), inserted); // the second page's one row, then the footer
        // Calls the refresh listener from SwipeRefreshLayout's private field, as a pull would.
        // Refreshing reloads page one, so the count falls back to five.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swipeRefresh))).onRefresh();
        waitFor(count(a, 5));

        click(a, R.id.tv_city);
        Intent pick = shadowOf(a).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        // The second child of the picker's root layout is its city list.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0); // 北京
        // Hands the picker's result back to the list, which relabels the city and reloads: two
        // rows for the new city.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京", text(a, R.id.tv_city));
        waitFor(count(a, 2));
    }

    @Test
    public void signUpThroughTheLoginGateCountsAndLocksTheButton() throws Exception {
        // End dates relative to now: gy_a6 ends in two days and can still be joined, while gy_a3
        // ended yesterday.
        ActivityApi.activity(server, "gy_a6").put("ENDDATE", at(2, 17));
        ActivityApi.activity(server, "gy_a3").put("ENDDATE", at(-1, 17));
        Activity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        waitFor(count(list, 5));
        // With no token, tapping a row shows the login gate instead of opening the detail.
        row(list, 0);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("暂未登录，是否去登录？", ((TextView) gate.findViewById(R.id.tv_dialog_content)).getText());
        gate.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(LoginActivity.class.getName(), next(list));

        login();
        row(list, 0);
        Activity d = Robolectric.buildActivity(ActivityDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The button reads "报名活动" once the detail has loaded and the activity is open for sign-up;
        // three have joined so far.
        waitFor(TestSupport.text(d, R.id.btn_join, "报名活动"));
        assertEquals("3人", text(d, R.id.tv_join_num));
        click(d, R.id.btn_join);
        // Confirms the sign-up dialog. The count then goes from 3 to 4, and the button turns to
        // "已参与" and stays disabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(TestSupport.text(d, R.id.btn_join, "已参与"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4人", text(d, R.id.tv_join_num));
        assertFalse(d.findViewById(R.id.btn_join).isEnabled());

        // The detail opened by its id extra alone, for the activity whose end has passed.
        Activity ended = Robolectric.buildActivity(ActivityDetailActivity.class,
                new Intent().putExtra(ActivityDetailActivity.TYPE_STR_ID, "gy_a3")).setup().get();
        waitFor(TestSupport.text(ended, R.id.btn_join, "已结束"));
        assertFalse(ended.findViewById(R.id.btn_join).isEnabled());
        click(ended, R.id.tv_sponsor);
        assertEquals(FriendsInfoActivity.class.getName(), next(ended));

        // An id the stub does not know.
        Activity missing = Robolectric.buildActivity(ActivityDetailActivity.class,
                new Intent().putExtra(ActivityDetailActivity.TYPE_STR_ID, "none")).setup().get();
        waitFor(TestSupport.toast("活动不存在"));
        click(missing, R.id.tv_sponsor); // no detail: no sponsor to open
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void createUploadsThePhotoOnceTheLevelDialogHasLedToVerification() throws Exception {
        login();
        Activity a = form();
        // Start tomorrow at 9:00, end tomorrow at 17:00.
        pick(a, R.id.ll_start_time, 1, 9);
        pick(a, R.id.ll_end_time, 1, 17);
        assertEquals(at(1, 17), text(a, R.id.tv_end_time));
        addPhoto(a);
        // tv_right submits; the member is not yet verified, so the level dialog shows.
        click(a, R.id.tv_right);
        waitFor(levelDialog());
        // The level-check link opens the level web page. On a second submit, the dialog's OK leads
        // to MyInfoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_user_level).performClick();
        assertEquals(UserLevelWebViewActivity.class.getName(), next(a));
        click(a, R.id.tv_right);
        waitFor(levelDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(MyInfoActivity.class.getName(), next(a));

        verifyRealName();
        // After verification, the submit saves and the form finishes.
        click(a, R.id.tv_right);
        waitFor(TestSupport.finishing(a));
        // The stub's stored record, looked up by title.
        JSONObject saved = ActivityApi.activity(server, "河边清洁");
        assertEquals(at(1, 9), saved.getString("STARTDATE"));
        assertEquals("带手套 & 垃圾袋 #2", saved.getString("CONTENT"));
        // AREA holds the located city without its trailing 市.
        assertEquals("贵阳", saved.getString("AREA"));
        // The first uploaded file's key; fetching it from the stub returns the first byte written,
        // 7.
        String key = saved.getJSONArray("FILES").getString(0);
        assertEquals(7, new URL(server.host() + "files/" + key).openStream().read());

        // The new activity heads the list, and its creator sees "我是发起人" on the button.
        Activity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        waitFor(count(list, 5));
        row(list, 0);
        Activity d = Robolectric.buildActivity(ActivityDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(TestSupport.text(d, R.id.btn_join, "我是发起人"));
        assertEquals("河边清洁", text(d, R.id.tv_activity_title));
    }

    @Test
    public void createChecksTimesAndPhotoAndTheServerRejectsAnEndNotAfterTheStart() throws Exception {
        login();
        verifyRealName();
        Activity a = form();
        // The end picker is refused until a start time is chosen.
        click(a, R.id.ll_end_time);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.ll_start_time, 1, 9);
        // Submitting with the end time still empty.
        click(a, R.id.tv_right);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.ll_end_time, 1, 17);
        pick(a, R.id.ll_start_time, 1, 10); // a new start clears the end
        assertEquals("", text(a, R.id.tv_end_time));
        pick(a, R.id.ll_end_time, 1, 8); // before the start: the picker stops at the start
        assertEquals(at(1, 10), text(a, R.id.tv_end_time));
        // Times are set but there is no photo yet.
        click(a, R.id.tv_right);
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        addPhoto(a);
        click(a, R.id.tv_right);
        // Start and end are both tomorrow at 10:00, which passes the form's own checks but is
        // refused by the stub; the form stays open and nothing is saved.
        waitFor(TestSupport.toast("结束时间需大于开始时间"));
        assertFalse(a.isFinishing());
        assertNull(ActivityApi.activity(server, "河边清洁"));
    }
}

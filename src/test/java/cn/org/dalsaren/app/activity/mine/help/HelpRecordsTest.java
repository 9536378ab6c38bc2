/*
 * Robolectric tests cover the urgent-help records: the lists of my requests and my rescues, the
 * request's responders, the rescue detail and the rating screen, all against a stub server. setUp
 * registers a seeker, a rescuer and an idle member, places the last two near the request site,
 * saves the seeker's help settings and raises one request. The rescuer then accepts the push it
 * received, while the idle member is notified but never accepts. The helpers call the server
 * directly and read its stored rows and pushes through HelpApi, so tests check both the screens
 * and the server's data; as() switches which member the app runs as.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.activity.mine.friends.FriendsInfoActivity;
import cn.org.dalsaren.app.bean.UserDao;

import com.alibaba.fastjson.JSON;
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

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.HelpApi;
import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.text;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpRecordsTest {

    /**
     * SEEKER raises requests, RESCUER accepts them, and IDLE is notified but never accepts.
     */
    private static final String SEEKER = "13900000021", RESCUER = "13900000022", IDLE = "13900000023";
    private StubServer server;
    private Application app;
    /**
     * helpId is the request raised in setUp. attend is the id from the rescuer's latest push and
     * serves as help_id or attendId on the detail and rating screens.
     */
    private String rescuerId, idleId, helpId, attend;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        server.addMember(SEEKER, "p");
        rescuerId = server.addMember(RESCUER, "p");
        idleId = server.addMember(IDLE, "p");
        // Both positions are close to the request's coordinates (106.71, 26.58), so both members
        // are notified; the row later reads "已通知2人" and the request has two responders.
        api("api/memberposition/update?token=" + token(RESCUER) + "&longitude=106.71&latitude=26.571");
        api("api/memberposition/update?token=" + token(IDLE) + "&longitude=106.71&latitude=26.572");
        api("api/urgenthelpmcustom/update?token=" + token(SEEKER) + "&typeId=1&content=&friends=0-0-0");
        helpId = raise();
        // The rescuer accepts its push, so it appears as the accepted responder.
        attend = attendOf(rescuerId);
        api("api/urgenthelpattended/receive?token=" + token(RESCUER) + "&attendId=" + attend);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject api(String path) throws Exception {
        return JSON.parseObject(new URL(server.host() + path).openStream(), JSONObject.class);
    }

    private String token(String phone) throws Exception {
        return TestSupport.login(server, phone, "p");
    }

    private void as(String phone) throws Exception {
        UserDao.getInstance(app).setToken(token(phone));
    }

    /**
     * Saves one new request as the seeker at fixed coordinates in 云岩区, with the area name
     * URL-encoded, and returns its urgentHelpId.
     */
    private String raise() throws Exception {
        return api("api/urgenthelp/save?token=" + token(SEEKER) + "&typeId=1&title=&memberLongitude=106.71&memberLatitude=26.58"
                + "&areaName=" + URLEncoder.encode("云岩区", "UTF-8")).getString("urgentHelpId");
    }

    /**
     * Takes the member's newest push, parses the JSON string in its msgUrgentHelp field and
     * returns that object's id.
     */
    private String attendOf(String memberId) {
        List<JSONObject> p = HelpApi.pushesFor(server, memberId);
        return JSON.parseObject(p.get(p.size() - 1).getString("msgUrgentHelp")).getString("id");
    }

    /**
     * The rows stored in the server's help_comment table.
     */
    private List<JSONObject> comments() {
        return HelpApi.rows(server, "help_comment");
    }

    private static String textOf(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids outside the content view are found as well.
     */
    private static String textOf(Activity a, int id) {
        return textOf(a.getWindow().getDecorView(), id);
    }

    /**
     * After the adapter is set, idling the main looper lets the RecyclerView lay out its rows, so
     * findViewByPosition returns views.
     */
    private Activity list(int type) throws Exception {
        final Activity a = Robolectric.buildActivity(MyHelpActivity.class,
                new Intent().putExtra(MyHelpActivity.TYPE_STR_HELP, type)).setup().get();
        waitFor(() -> rows(a).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * later. The title and detail extras are fixed.
     */
    private ActivityController<HelpDetailActivity> detail(int type) {
        return Robolectric.buildActivity(HelpDetailActivity.class, new Intent().putExtra("help_id", attend)
                .putExtra("help_title", "T").putExtra("help_detail", "D").putExtra("help_type", type)).setup();
    }

    /**
     * type_comment chooses which side is rated for the rescue attend.
     */
    private Activity comment(int type) {
        return Robolectric.buildActivity(HelpCommentActivity.class, new Intent().putExtra("attendId", attend)
                .putExtra("type_comment", type)).setup().get();
    }

    @Test
    public void myRequestsAndRescuesArePagedAndOpenTheirDetails() throws Exception {
        // With setUp's request this makes 11 requests for the seeker.
        for (int i = 0; i < 10; i++) raise();
        as(SEEKER);
        Activity mine = list(MyHelpActivity.TYPE_FOR_HELP);
        assertEquals("我的求助", textOf(mine, R.id.tv_title));
        RecyclerView rv = rows(mine);
        View first = rv.getLayoutManager().findViewByPosition(0);
        // The row shows how many members were notified, followed by the area name.
        assertEquals("已通知2人  云岩区", textOf(first, R.id.tv_address));
        assertEquals("进行中", textOf(first, R.id.tv_status));
        first.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(ForHelpDetailActivity.class.getName(), open.getComponent().getClassName());
        // The first row opens the eleventh row stored in the server's help table.
        assertEquals(HelpApi.rows(server, "help").get(10).getString("ID"), open.getStringExtra("help_id"));
        // The first page holds 10 rows, and scrolling to the last one must load the eleventh.
        assertEquals(10, rv.getAdapter().getItemCount());
        // After the scroll, exactly one insert notice with the value 1 must be recorded, so the
        // next page is added to the list and does not reload it.
        List<Integer> inserted = TestSupport.inserted(rv);
        rv.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals(Arrays.asList(1), inserted);

        as(RESCUER);
        Activity rescues = list(MyHelpActivity.TYPE_HELP);
        assertEquals("我的救助", textOf(rescues, R.id.tv_title));
        View row = rows(rescues).getLayoutManager().findViewByPosition(0);
        assertEquals("求助人：" + SEEKER + "  云岩区", textOf(row, R.id.tv_address));
        // A rescuer's row has no button to end the request.
        assertEquals(View.GONE, row.findViewById(R.id.btn_over).getVisibility());
        row.performClick();
        open = shadowOf(rescues).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(attend, open.getStringExtra("help_id"));
        // Opened from the rescuer's list, the detail gets TYPE_HELP.
        assertEquals(HelpDetailActivity.TYPE_HELP, open.getIntExtra("help_type", -1));
    }

    @Test
    public void endingMyRequestFromItsRowReloadsTheList() throws Exception {
        as(SEEKER);
        Activity mine = list(MyHelpActivity.TYPE_FOR_HELP);
        // The seeker has one request, and its end button first asks for confirmation.
        rows(mine).getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_over).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("确定结束此次求助吗？", textOf(sure.getWindow().getDecorView(), R.id.tv_dialog_content));
        sure.findViewById(R.id.tv_dialog_ok).performClick();
        // The status changes to "已结束" only after the list reloads. The dialog must be closed by
        // then and the end button hidden.
        waitFor(() -> "已结束".equals(textOf(rows(mine).getLayoutManager().findViewByPosition(0), R.id.tv_status)));
        assertFalse(sure.isShowing());
        assertEquals(View.GONE, rows(mine).getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_over).getVisibility());
        // The server now stores STATUS 1 for the request.
        assertEquals(1, HelpApi.rows(server, "help").get(0).getIntValue("STATUS"));
    }

    @Test
    public void whoAnsweredMyRequestOpensAnAcceptedResponder() throws Exception {
        as(SEEKER);
        Activity a = Robolectric.buildActivity(ForHelpDetailActivity.class, new Intent().putExtra("help_id", helpId)
                .putExtra("help_title", "T").putExtra("help_detail", "D")).setup().get();
        ListView lv = a.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter() != null);
        // Both notified members are listed, and the rescuer who accepted comes first.
        assertEquals(2, lv.getAdapter().getCount());
        View accepted = lv.getAdapter().getView(0, null, lv);
        assertEquals(RESCUER, textOf(accepted, R.id.tv_name));
        assertEquals("已接受", textOf(accepted, R.id.tv_status));
        lv.performItemClick(accepted, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(attend, open.getStringExtra("help_id"));
        // Opened by the seeker, the detail gets TYPE_FOR_HELP.
        assertEquals(HelpDetailActivity.TYPE_FOR_HELP, open.getIntExtra("help_type", -1));
    }

    @Test
    public void helpDetailShowsBothSidesAndActsOnTheOtherOne() throws Exception {
        as(SEEKER);
        // Granting the permission lets the call button start a call intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity a = detail(HelpDetailActivity.TYPE_FOR_HELP).get();
        waitFor(TestSupport.visible(a, R.id.iv_help_call));
        assertEquals(SEEKER, textOf(a, R.id.tv_for_help_name));
        assertEquals(RESCUER, textOf(a, R.id.tv_help_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_help_add).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_help_add_comment).getVisibility());
        // As the seeker, the head, call, comment and add buttons all act on the rescuer.
        click(a, R.id.iv_help_head);
        assertEquals(rescuerId, shadowOf(a).getNextStartedActivity().getStringExtra("id_friend"));
        click(a, R.id.iv_help_call);
        assertEquals("tel:" + RESCUER, shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.btn_help_add_comment);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpCommentActivity.class.getName(), rate.getComponent().getClassName());
        // The seeker rates with type_comment 0.
        assertEquals(0, rate.getIntExtra("type_comment", -1));
        click(a, R.id.iv_help_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(TestSupport.toast("好友申请已发送"));

        // The rescuer accepts the friend request through the server. A new detail screen then
        // hides the add button.
        String t = token(RESCUER);
        api("api/friendinvite/reply?token=" + t + "&inviteId="
                + api("api/friendinvite/list?token=" + t).getJSONArray("pageList").getJSONObject(0).getString("ID"));
        Activity again = detail(HelpDetailActivity.TYPE_FOR_HELP).get();
        waitFor(TestSupport.visible(again, R.id.iv_help_call));
        assertEquals(View.GONE, again.findViewById(R.id.iv_help_add).getVisibility());

        Activity none = Robolectric.buildActivity(HelpDetailActivity.class, new Intent().putExtra("help_id", "none")
                .putExtra("help_type", HelpDetailActivity.TYPE_FOR_HELP)).setup().get();
        waitFor(TestSupport.toast("求助信息不存在"));
        click(none, R.id.iv_help_head); // no detail: no one to open
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void ratingTheOtherSideShowsOnTheDetail() throws Exception {
        as(SEEKER);
        // This detail is opened before the rating exists. It is paused and resumed later so it
        // loads again and shows the new rating.
        ActivityController<HelpDetailActivity> seen = detail(HelpDetailActivity.TYPE_FOR_HELP);
        Activity rate = comment(HelpCommentActivity.TYPE_HELP);
        ((RatingBar) rate.findViewById(R.id.rb_help_ability)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rb_help_arrive)).setRating(5);
        // The & and # must reach the server and come back unchanged.
        TestSupport.type(rate, R.id.edit_comment, "来得很快 #1 & 准时");
        click(rate, R.id.btn_ok);
        waitFor(TestSupport.finishing(rate));
        seen.pause().resume();
        Activity a = seen.get();
        waitFor(text(a, R.id.tv_help_comment, "来得很快 #1 & 准时"));
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rb_help_ability)).getRating(), 0);
        assertEquals(5f, ((RatingBar) a.findViewById(R.id.rb_help_arrive)).getRating(), 0);
        assertEquals(View.GONE, a.findViewById(R.id.btn_help_add_comment).getVisibility());

        as(RESCUER);
        rate = comment(HelpCommentActivity.TYPE_FOR_HELP);
        ((RatingBar) rate.findViewById(R.id.rb_for_help_honest)).setRating(3);
        TestSupport.type(rate, R.id.edit_comment, "很诚恳");
        click(rate, R.id.btn_ok);
        waitFor(TestSupport.finishing(rate));
        Activity mine = detail(HelpDetailActivity.TYPE_HELP).get();
        waitFor(text(mine, R.id.tv_for_help_comment, "很诚恳"));
        assertEquals(3f, ((RatingBar) mine.findViewById(R.id.rb_for_help_honest)).getRating(), 0);
        assertEquals(View.GONE, mine.findViewById(R.id.btn_for_help_add_comment).getVisibility());
        // Both sides rated once, so the server holds two comments.
        assertEquals(2, comments().size());
    }

    @Test
    public void ratingNeedsStarsAndText() throws Exception {
        as(SEEKER);
        Activity rate = comment(HelpCommentActivity.TYPE_HELP);
        // The OK button stays disabled until some text is typed.
        assertFalse(rate.findViewById(R.id.btn_ok).isEnabled());
        TestSupport.type(rate, R.id.edit_comment, "好");
        assertTrue(rate.findViewById(R.id.btn_ok).isEnabled());
        ((RatingBar) rate.findViewById(R.id.rb_help_ability)).setRating(4);
        click(rate, R.id.btn_ok);
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        as(RESCUER);
        Activity honest = comment(HelpCommentActivity.TYPE_FOR_HELP);
        TestSupport.type(honest, R.id.edit_comment, "好");
        click(honest, R.id.btn_ok);
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts are shown, one per refused save, and nothing is stored.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(comments().isEmpty());
    }

    @Test
    public void noRecordsShowEmptyAndAResponderWhoDidNotAcceptIsRefused() throws Exception {
        as(IDLE);
        // IDLE never accepted a request, so its rescue list is empty and the no-data layout shows.
        Activity none = list(MyHelpActivity.TYPE_HELP);
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(0, rows(none).getAdapter().getItemCount());

        as(SEEKER);
        Activity a = Robolectric.buildActivity(ForHelpDetailActivity.class, new Intent().putExtra("help_id", helpId)).setup().get();
        ListView lv = a.findViewById(R.id.listview);
        waitFor(() -> lv.getAdapter() != null);
        // Row 1 is IDLE, who never accepted. Clicking it shows a toast and opens no screen.
        View idle = lv.getAdapter().getView(1, null, lv);
        assertEquals("未接受", textOf(idle, R.id.tv_status));
        lv.performItemClick(idle, 1, 1);
        assertEquals("用户未接受求助，不能评论", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}

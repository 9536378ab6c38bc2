/*
 * Tests the emergency-help flow against the server stub. A seeker raises a request, and guardians
 * and nearby members get pushes. The pushes are then delivered to the app as push-service
 * broadcasts, which open the alert prompt, the route screen and the result screen. Positions go to
 * the server through its member-position endpoint, while the app's own location comes from the
 * `amap.location` system property, read when `LocationUtil.startLocation` runs. Server state is
 * read through `HelpApi` (pushes and table rows). Dialogs are found among the shown dialogs by
 * view id and text, and actions are confirmed through `tv_dialog_ok`.
 */
package cn.org.dalsaren.app.activity.home.help;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.org.dalsaren.app.MyActivityManager;
import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.activity.mine.friends.FriendsInfoActivity;
import cn.org.dalsaren.app.activity.mine.friends.SearchFriendsActivity;
import cn.org.dalsaren.app.activity.mine.setting.HelpSettingActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.result.HelpInfoPostResult;
import cn.org.dalsaren.app.service.MyReceiver;
import cn.org.dalsaren.app.util.LocationUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AMapNavi;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import cn.sharesdk.framework.Platform;
import stubserver.HelpApi;
import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.text;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * All three members get the password "p" in `setUp` or in the tests, which is what `token`
     * relies on.
     */
    private static final String SEEKER = "13900000011", NEAR = "13900000012", FAR = "13900000013";
    /**
     * Latitude, longitude, city, district and street, in the same order that `use` writes into
     * `amap.location`.
     */
    private static final String HERE = "26.58,106.71,贵阳市,云岩区,中华北路";
    /**
     * The arrival question from the route screen, used to check that it appears only near the
     * seeker.
     */
    private static final String ASK_ARRIVED = "系统定位您已到达求助人附近，请问您到达现场了吗？";
    private StubServer server;
    private Application app;
    private String seekerId, nearId;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        seekerId = server.addMember(SEEKER, "p");
        nearId = server.addMember(NEAR, "p");
        // The top-activity holder and `receiverExtras` are static and would otherwise carry over
        // from an earlier test.
        MyActivityManager.getInstance().setTopActivity(null);
        MyReceiver.receiverExtras = "";
    }

    @After
    public void tearDown() {
        // Ends the navigation instance and clears the location property, so the next test starts
        // with no route and no fix.
        AMapNavi.getInstance(app).destroy();
        System.clearProperty("amap.location");
        server.stop();
    }

    private JSONObject api(String path) throws Exception {
        // Calls a stub endpoint by plain GET and parses the JSON body. Requests to the stub go
        // through here without the app.
        return JSON.parseObject(new URL(server.host() + path).openStream(), JSONObject.class);
    }

    private String token(String phone) throws Exception {
        return TestSupport.login(server, phone, "p");
    }

    /** The member reports a position to the server; returns its token. */
    private String at(String phone, double lat) throws Exception {
        String t = token(phone);
        // Latitude varies and longitude is always 106.71, so distance to the seeker at 26.58 is
        // along the meridian: 0.001° is about 111 m.
        api("api/memberposition/update?token=" + t + "&longitude=106.71&latitude=" + lat);
        return t;
    }

    /** The app's user is the member, with a location fix at lat,106.71. */
    private void use(String phone, double lat) throws Exception {
        UserDao.getInstance(app).setToken(token(phone));
        System.setProperty("amap.location", lat + ",106.71,贵阳市,云岩区,中华北路");
        // Starts the app's locator again so it reads the property just set; the idle lets the fix
        // arrive.
        LocationUtil.getInstance(null).startLocation();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seeker, with a guardian setting for type 1, raises a request at 26.58,106.71. */
    private JSONObject raise(String friends) throws Exception {
        String t = token(SEEKER);
        // The custom setting comes first, because a seeker with no guardian setting for the type
        // is asked to set one instead of raising the request (see the raising test).
        api("api/urgenthelpmcustom/update?token=" + t + "&typeId=1&content=&friends=" + friends);
        return api("api/urgenthelp/save?token=" + t + "&typeId=1&title=&memberLongitude=106.71&memberLatitude=26.58&areaName="
                + URLEncoder.encode("云岩区", "UTF-8"));
    }

    private JSONObject lastPush(String memberId) {
        List<JSONObject> pushes = HelpApi.pushesFor(server, memberId);
        // Gives null when the member got no push, which is what the not-alerted assertions test.
        return pushes.isEmpty() ? null : pushes.get(pushes.size() - 1);
    }

    private String attendOf(String memberId) {
        // `msgUrgentHelp` holds a JSON string inside the push, so it is parsed a second time; its
        // `id` is the attend record for that member.
        return JSON.parseObject(lastPush(memberId).getString("msgUrgentHelp")).getString("id");
    }

    private JSONObject row(String table, String id) {
        for (JSONObject r : HelpApi.rows(server, table)) {
            // Matched on the `ID` column; null when there is no such row.
            if (id.equals(r.getString("ID"))) return r;
        }
        return null;
    }

    /** The push service's broadcast of the member's last kept push. */
    private void deliver(String memberId) {
        // Sends the member's latest push as the extra of a notification-received broadcast, the
        // way the push service would deliver it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, lastPush(memberId).toJSONString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last dialog shown with that view (and text, unless null). */
    private static Dialog shown(int id, String text) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog down, so a prompt shown again after an earlier one is found
        // first.
        for (int i = all.size() - 1; i >= 0; i--) {
            View v = all.get(i).findViewById(id);
            if (v != null && (text == null || text.equals(((TextView) v).getText().toString()))) return all.get(i);
        }
        return null;
    }

    private static Dialog await(final int id, final String text) throws Exception {
        // Waits until such a dialog exists, then looks it up again to return it.
        waitFor(() -> shown(id, text) != null);
        return shown(id, text);
    }

    private static void ok(Dialog d) {
        d.findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One-key help: the first type, confirmed. */
    private static void pick(Activity main) throws Exception {
        // Clears the dialog record, so the grid and confirmation found below come from this click,
        // not from an earlier pick.
        ShadowDialog.reset();
        click(main, R.id.btn_help);
        GridView grid = await(R.id.gridview, null).findViewById(R.id.gridview);
        // Clicks the first scene type, type 1, which the rest of the flow and `raise` both use.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ok(await(R.id.tv_dialog_content, "是否发布紧急求助？"));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity result(JSONObject saved) {
        // Builds the result screen from the save response, the same object the app passes in the
        // `help_info` extra after raising a request.
        Intent i = new Intent(app, HelpResultActivity.class).putExtra("help_info", saved.toJavaObject(HelpInfoPostResult.class));
        return Robolectric.buildActivity(HelpResultActivity.class, i).setup().get();
    }

    private ActivityController<JoinHelpActivity> join(String attendId) {
        return Robolectric.buildActivity(JoinHelpActivity.class, new Intent().putExtra("attendId", attendId)).setup();
    }

    /** With the app in front, the member's alert arrives and opens the prompt. */
    private ActivityController<HelpDialogActivity> alert(String memberId) throws Exception {
        // Launching first puts the app in front, which the alert test below shows is needed before
        // a push opens the prompt.
        TestSupport.launch();
        deliver(memberId);
        Intent i = next();
        assertEquals(HelpDialogActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(HelpDialogActivity.class, i).setup();
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void oneKeyHelpAlertsGuardiansAndMembersNearby() throws Exception {
        // NEAR at 26.571 is about 1 km from the seeker at 26.58 (0.009° × 111 km). FAR and the
        // fourth member at 27.58 are about 111 km away.
        String farId = server.addMember(FAR, "p");
        String otherId = server.addMember("13900000014", "p");
        at(NEAR, 26.571);
        at(FAR, 27.58);
        at("13900000014", 27.58);
        String t = token(SEEKER);
        // The friends value carries FAR's id, and the later guardian-push assertion shows that FAR
        // becomes the guardian for type 1.
        api("api/urgenthelpmcustom/update?token=" + t + "&typeId=1&content=&friends=1-0-" + farId);
        UserDao.getInstance(app).setToken(t);
        System.setProperty("amap.location", HERE);
        Activity main = TestSupport.launch();
        pick(main);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        HelpInfoPostResult info = (HelpInfoPostResult) shadowOf(main).getNextStartedActivity().getSerializableExtra("help_info");
        // Total 2 is NEAR, alerted for being nearby, plus FAR, alerted as guardian. The fourth
        // member is neither and gets no push.
        assertEquals(2, info.getTotal());
        JSONObject help = row("help", info.getUrgentHelpId());
        assertEquals("突发疾病", help.getString("TITLE"));
        assertEquals("106.71", help.getString("LONGITUDE"));
        assertEquals("1", lastPush(nearId).getString("type"));
        assertEquals(nearId, row("help_attend", attendOf(nearId)).getString("MEMBER_ID"));
        // The guardian's push text differs from the nearby member's, which is how the two kinds
        // are told apart here.
        assertTrue(lastPush(farId).getString("message").startsWith("您守护的"));
        assertNull(lastPush(otherId));
    }

    @Test
    public void resultScreenSharesTheTextAndEndsTheRequest() throws Exception {
        at(NEAR, 26.571);
        // "0-0-0" sets no guardian, so only the nearby member is alerted and the total below is 1.
        JSONObject saved = raise("0-0-0");
        UserDao.getInstance(app).setToken(token(SEEKER));
        Activity a = result(saved);
        assertEquals(saved.getString("tips"), ((TextView) a.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("已通知1位善友", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
        click(a, R.id.btn_share);
        await(R.id.tv_share_wechat, null).findViewById(R.id.tv_share_wechat).performClick();
        // `Platform.lastShared` records what the share sent, and its text must be the server's
        // `shareMsg`.
        assertEquals(saved.getString("shareMsg"), Platform.lastShared.toMap().get("text"));
        click(a, R.id.btn_over);
        ok(await(R.id.tv_dialog_content, "确定结束此次求助吗？"));
        waitFor(TestSupport.finishing(a));
        // Ending the request sets the help row's STATUS to 1 on the server.
        assertEquals(1, row("help", saved.getString("urgentHelpId")).getIntValue("STATUS"));
    }

    @Test
    public void guardianSettingsPickAFriendForAScene() throws Exception {
        String s = token(SEEKER), n = token(NEAR);
        // SEEKER invites NEAR and NEAR accepts the invite found in its own list, so NEAR can be
        // picked as a friend below.
        api("api/friendinvite/save?token=" + s + "&friendId=" + nearId);
        api("api/friendinvite/reply?token=" + n + "&inviteId="
                + api("api/friendinvite/list?token=" + n).getJSONArray("pageList").getJSONObject(0).getString("ID"));
        // Stores content "old" for typeId 5, which the scene picker later loads.
        api("api/urgenthelpmcustom/update?token=" + s + "&typeId=5&content=old&friends=0-0-0");
        UserDao.getInstance(app).setToken("stale");
        // With a stale token the scene's guardians fail to load, and saving is refused too, so two
        // toasts are counted.
        Activity failed = Robolectric.buildActivity(HelpSettingActivity.class).setup().get();
        waitFor(TestSupport.toast("Token失效")); // the scene's guardians did not load
        click(failed, R.id.btn_ok);
        waitFor(() -> ShadowToast.shownToastCount() == 2); // the save is sent, and refused as well
        UserDao.getInstance(app).setToken(s);
        Activity main = TestSupport.launch();
        click(main, R.id.btn_help_setting);
        Activity set = Robolectric.buildActivity(HelpSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(text(set, R.id.tv_scene, "突发疾病"));
        click(set, R.id.ll_scene);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Index 4 is the scene whose stored content "old" then fills the detail field, the one
        // saved under typeId 5 above.
        shadowOf(picker).clickOnItem(4);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(text(set, R.id.edit_detail, "old"));
        assertTrue(set.findViewById(R.id.edit_detail).isShown());

        click(set, R.id.ll_help_people_2);
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        Activity search = Robolectric.buildActivity(SearchFriendsActivity.class, pick.intent).setup().get();
        ListView friends = search.findViewById(R.id.lv_friends);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        friends.performItemClick(null, 0, 0);
        // Robolectric does not pass a result between activities built separately, so the search
        // screen's result is handed back to the settings screen by hand.
        shadowOf(set).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(NEAR, ((TextView) set.findViewById(R.id.tv_help_people_2)).getText().toString());
        TestSupport.type(set, R.id.edit_detail, "药在左口袋");
        click(set, R.id.btn_ok);
        waitFor(TestSupport.finishing(set));
        JSONObject saved = api("api/urgenthelpmcustom/single?token=" + s + "&typeId=5");
        assertEquals("药在左口袋", saved.getString("content"));
        assertEquals(nearId, saved.getJSONArray("userList").getJSONObject(0).getString("numberId"));
        // Exactly one guardian is saved, namely NEAR, picked into the second slot.
        assertEquals(1, saved.getJSONArray("userList").size());
    }

    @Test
    public void nearbyAlertIsAcceptedAndOpensTheRoute() throws Exception {
        at(NEAR, 26.571);
        raise("0-0-0");
        use(NEAR, 26.571);
        // Recreating the prompt, as on rotation, must still show the tips dialog with the push's
        // message.
        Activity d = alert(nearId).recreate().get(); // turned, as on a rotation: the prompt stays
        Dialog tips = await(R.id.tv_tips, lastPush(nearId).getString("message"));
        grantLocation();
        tips.findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(TestSupport.finishing(d));
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(JoinHelpActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(attendOf(nearId), i.getStringExtra("attendId"));
        // Accepting from the prompt sets IS_SCENE to 1 on the attend row and opens the route
        // screen for that attend id.
        assertEquals(1, row("help_attend", attendOf(nearId)).getIntValue("IS_SCENE"));
    }

    @Test
    public void routeToTheSeekerConfirmsArrivalWhenNavigationEnds() throws Exception {
        String n = at(NEAR, 26.571);
        JSONObject saved = raise("0-0-0");
        String attend = attendOf(nearId);
        // The attend is accepted through the API, so the route screen opens already counting one
        // person coming.
        api("api/urgenthelpattended/receive?token=" + n + "&attendId=" + attend);
        use(NEAR, 26.571);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity j = join(attend).get();
        waitFor(text(j, R.id.tv_help_user_number, "1人正在赶来"));
        assertEquals(row("help", saved.getString("urgentHelpId")).getString("CONTENT"),
                ((TextView) j.findViewById(R.id.tv_for_help_user_name)).getText().toString());
        // Masks SEEKER "13900000011" by keeping the first three and last four digits:
        // "139****0011".
        assertEquals("139****0011", ((TextView) j.findViewById(R.id.tv_for_help_user_phone)).getText().toString());
        Dialog end = await(R.id.tv_dialog_content, "导航结束,请确认到达救助地点");
        // NEAR is about 1 km away (26.571 against 26.58), so the end of navigation asks only for
        // confirmation, not the arrival question.
        assertNull(shown(R.id.tv_dialog_content, ASK_ARRIVED));
        click(j, R.id.iv_call);
        assertEquals("tel:" + SEEKER, shadowOf(j).getNextStartedActivity().getDataString());
        click(j, R.id.iv_for_help_user_head);
        Intent profile = shadowOf(j).getNextStartedActivity();
        assertEquals(FriendsInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(seekerId, profile.getStringExtra("id_friend"));
        ok(end);
        waitFor(TestSupport.finishing(j));
        // Confirming at the end of navigation sets IS_SCENE to 2.
        assertEquals(2, row("help_attend", attend).getIntValue("IS_SCENE"));
    }

    @Test
    public void someoneComingPushRefreshesTheResultScreen() throws Exception {
        server.addMember(FAR, "p");
        // FAR at 26.572 is about 890 m from the seeker, so both members are alerted as nearby.
        String n = at(NEAR, 26.571), f = at(FAR, 26.572);
        JSONObject saved = raise("0-0-0");
        api("api/urgenthelpattended/receive?token=" + n + "&attendId=" + attendOf(nearId));
        UserDao.getInstance(app).setToken(token(SEEKER));
        Activity a = result(saved);
        waitFor(text(a, R.id.tv_help_user_number, "1人正在赶来"));
        String farId = (String) server.member(FAR).get("ID");
        api("api/urgenthelpattended/receive?token=" + f + "&attendId=" + attendOf(farId));
        // The push to the seeker after FAR accepts makes the open result screen reload, adding a
        // second head and the new count.
        deliver(seekerId);
        waitFor(text(a, R.id.tv_help_user_number, "2人正在赶来"));
        assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.ll_help_user_head)).getChildCount());
    }

    @Test
    public void raisingNeedsAPositionALoginAGuardianAndSomeoneToAlert() throws Exception {
        Activity main = TestSupport.launch();
        pick(main);
        // With no location fix, no request can be raised, and the toast is read at once.
        assertEquals("未获得定位信息，请查看设置中是否打开权限", ShadowToast.getTextOfLatestToast());
        System.setProperty("amap.location", HERE);
        LocationUtil.getInstance(null).startLocation();
        pick(main);
        // A fix but no token: the request is refused with the invalid-token toast.
        waitFor(TestSupport.toast("Token失效"));

        UserDao.getInstance(app).setToken(token(SEEKER));
        pick(main);
        // Logged in but with no guardian setting: the dialog leads to HelpSettingActivity.
        ok(await(R.id.tv_dialog_content, "未设置守护神，确认去设置"));
        assertEquals(HelpSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        api("api/urgenthelpmcustom/update?token=" + token(SEEKER) + "&typeId=1&content=&friends=0-0-0");
        pick(main);
        // A guardian setting but nobody within range: the dialog offers settings again. `help`
        // stays empty, so no request was saved.
        Dialog none = await(R.id.tv_dialog_content, "未找到附近可救援的用户，建议您先设置守护神");
        assertEquals("马上设置", ((TextView) none.findViewById(R.id.tv_dialog_ok)).getText().toString());
        ok(none);
        assertEquals(HelpSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(HelpApi.rows(server, "help").isEmpty());
    }

    @Test
    public void alertNeedsTheAppInFrontALoginAndLocationPermission() throws Exception {
        at(NEAR, 26.571);
        raise("0-0-0");
        // With the app not in front this push opens nothing. After launching, a second delivery
        // also starts nothing, because no one is logged in.
        deliver(nearId);
        TestSupport.launch();
        deliver(nearId);
        assertNull(next());

        use(NEAR, 26.571);
        Activity d = alert(nearId).get();
        shown(R.id.tv_tips, null).findViewById(R.id.tv_dialog_ok).performClick();
        // The permission library starts two activities: the first checks the rationale, the second
        // makes the request.
        Robolectric.buildActivity(PermissionActivity.class, next()).setup(); // the rationale check, then the request
        Activity ask = Robolectric.buildActivity(PermissionActivity.class, next()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for both location permissions. The prompt stays open and the
        // attend row keeps IS_SCENE 0.
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1});
        waitFor(TestSupport.toast("未获得定位权限，请在设置中打开权限"));
        assertFalse(d.isFinishing());
        assertEquals(0, row("help_attend", attendOf(nearId)).getIntValue("IS_SCENE"));
    }

    @Test
    public void requestAlreadyOverRefusesTheAcceptAndEndsTheRoute() throws Exception {
        server.addMember(FAR, "p");
        String n = at(NEAR, 26.571);
        at(FAR, 26.572);
        JSONObject saved = raise("0-0-0");
        String attend = attendOf(nearId);
        api("api/urgenthelpattended/receive?token=" + n + "&attendId=" + attend);
        use(NEAR, 26.571);
        Activity j = join(attend).get();
        waitFor(text(j, R.id.tv_help_user_number, "1人正在赶来"));
        // The seeker ends the request while NEAR's route screen is open.
        api("api/urgenthelp/over?token=" + token(SEEKER) + "&urgentHelpId=" + saved.getString("urgentHelpId"));
        // Moves the main looper's clock ten seconds ahead, after which the route screen shows the
        // ended message and closes on confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ok(await(R.id.tv_dialog_content, "紧急救助已经结束，感谢您的参与！"));
        assertTrue(j.isFinishing());

        use(FAR, 26.572);
        Activity d = alert((String) server.member(FAR).get("ID")).get();
        grantLocation();
        shown(R.id.tv_tips, null).findViewById(R.id.tv_dialog_ok).performClick();
        // FAR's late accept is refused with the ended toast, and the prompt stays open.
        waitFor(TestSupport.toast("紧急救助已经结束"));
        assertFalse(d.isFinishing());
    }

    @Test
    public void arrivalIsAskedWithin150MetresOnly() throws Exception {
        // 26.5782 is 0.0018° from 26.58, about 200 m, so the arrival question must not appear.
        String n = at(NEAR, 26.5782);
        raise("0-0-0");
        String attend = attendOf(nearId);
        api("api/urgenthelpattended/receive?token=" + n + "&attendId=" + attend);
        use(NEAR, 26.5782);
        ActivityController<JoinHelpActivity> far = join(attend);
        waitFor(text(far.get(), R.id.tv_help_user_number, "1人正在赶来"));
        assertNull(shown(R.id.tv_dialog_content, ASK_ARRIVED));
        far.pause().stop().destroy();

        // 26.5791 is 0.0009° away, about 100 m and inside 150 m. A new route screen asks at once,
        // and confirming sets IS_SCENE to 2.
        use(NEAR, 26.5791);
        Activity j = join(attend).get();
        ok(await(R.id.tv_dialog_content, ASK_ARRIVED));
        waitFor(TestSupport.finishing(j));
        assertEquals(2, row("help_attend", attend).getIntValue("IS_SCENE"));
    }
}

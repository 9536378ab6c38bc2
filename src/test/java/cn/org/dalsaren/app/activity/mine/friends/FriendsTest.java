/*
 * Robolectric tests drive the friend list, member search, friend-request and profile screens
 * against a stub HTTP server. setUp starts the server and registers the six members in NAMES. It
 * sets each member's nickname through the server's API, then stores member 0's token and nickname
 * in UserDao, so every screen acts as member 0. The private helpers call the server directly to
 * log in, send or accept invites and check friendships, building the state the screens later read.
 * Because lists fill in after a network reply, tests wait for an adapter before reading rows, then
 * check rows, started intents, toasts and dialogs.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.bean.FriendsListBean;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.result.HelpSettingInfoResult;
import cn.org.dalsaren.app.util.ChineseToEnglish;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.toast;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    // Me (张三) and the others, by phone 1380000000n; n = index + 1.
    private static final String[] NAMES = {"张三", "李四", "bob", "阿明", "123", "Frank"};
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no invites or
     * friendships carry over between tests.
     */
    private StubServer server;
    /**
     * id[n] is the member id the server returned for NAMES[n]. It is filled in setUp, and id[0] is
     * the member the app runs as.
     */
    private final String[] id = new String[NAMES.length];

    /**
     * Appends q to the server host, sends a GET and parses the JSON body. Callers must URL-encode
     * non-ASCII values themselves, as setUp and ask do.
     */
    private JSONObject get(String q) throws Exception {
        return JSON.parseObject(new URL(server.host() + q).openStream(), JSONObject.class);
    }

    /**
     * Logs member n in on every call, using the phone number built from n + 1; for example n = 5
     * gives 13800000006.
     */
    private String token(int n) throws Exception {
        return TestSupport.login(server, "1380000000" + (n + 1), "pw");
    }

    /**
     * Returns the first page (startNum=0) of member n's received invites.
     */
    private JSONArray invites(int n) throws Exception {
        return get("api/friendinvite/list?startNum=0&token=" + token(n)).getJSONArray("pageList");
    }

    /** Member n asks me; with accept, I accept through the server. */
    private void ask(int n, boolean accept) throws Exception {
        get("api/friendinvite/save?friendId=" + id[0] + "&content=" + URLEncoder.encode("我是" + NAMES[n], "UTF-8")
                + "&token=" + token(n));
        // Replies as member 0 to entry 0 of member 0's invite list, using that entry's ID field.
        if (accept) {
            get("api/friendinvite/reply?token=" + token(0) + "&inviteId=" + invites(0).getJSONObject(0).getString("ID"));
        }
    }

    /**
     * Asks as member a whether member b is a friend. The server's isExist value counts only when
     * it is exactly the string "true".
     */
    private boolean friends(int a, int b) throws Exception {
        return "true".equals(get("api/friend/isExist?friendId=" + id[b] + "&token=" + token(a)).getString("isExist"));
    }

    /**
     * Blocks until the activity has set an adapter on the ListView, because rows arrive after a
     * server reply. Returns the same view.
     */
    private static ListView list(Activity a, int id) throws Exception {
        final ListView lv = (ListView) a.findViewById(id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter() != null;
            }
        });
        return lv;
    }

    /**
     * Builds a new row view for position i with no view to reuse, so the text comes from the
     * adapter's data and not from what is on screen.
     */
    private static String rowText(ListView lv, int i, int id) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * Becomes true once the ListView holds a different adapter object than old; the screen
     * refreshes a list by replacing its adapter.
     */
    private static Callable<Boolean> reloaded(final ListView lv, final ListAdapter old) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter() != old;
            }
        };
    }

    /**
     * setup() takes the activity through create, start and resume. A null intent is passed through
     * unchanged.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        // Each member gets phone 1380000000 followed by index + 1 and the password "pw", matching
        // token(n).
        server = TestSupport.startServer();
        for (int n = 0; n < NAMES.length; n++) {
            id[n] = server.addMember("1380000000" + (n + 1), "pw");
            get("api/member/updateInfo?nickName=" + URLEncoder.encode(NAMES[n], "UTF-8") + "&token=" + token(n));
        }
        // Activities take the token and nickname from UserDao, so this makes member 0 the
        // signed-in user.
        UserDao dao = UserDao.getInstance(RuntimeEnvironment.getApplication());
        dao.setToken(token(0));
        dao.setNickname(NAMES[0]);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myFriendsUnderLettersWithSideBarAndRequestCount() throws Exception {
        // Before any friends exist, an unusable token is set so the list cannot load; the sidebar
        // is then checked on its own.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken("stale");
        Activity none = start(MyFriendsActivity.class, null); // no list arrives
        // The arguments are down time, event time, action, x, y and meta state; y = 1 falls in the
        // top band, which is A.
        none.findViewById(R.id.sidebarview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 1, 0));
        assertTrue(TestSupport.text(none, R.id.tv_sidebarview_select, "A").call());
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken(token(0));
        // Members 2, 3 and 4 become friends. Member 1 only asks, which leaves the single pending
        // request that tv_new_friends counts as "1".
        ask(2, true);
        ask(3, true);
        ask(4, true);
        ask(1, false);
        Activity home = TestSupport.launch();
        click(home, R.id.btn_my_friends);
        // The intent captured from the home button starts the screen, so the test also checks what
        // the home screen sends.
        Activity my = start(MyFriendsActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(TestSupport.text(my, R.id.tv_new_friends, "1"));
        ListView lv = list(my, R.id.lv_friends);
        String rows = "";
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            FriendsListBean f = (FriendsListBean) lv.getAdapter().getItem(i);
            rows += rowText(lv, i, R.id.tv_letter) + f.getNICK_NAME() + " ";
        }
        // Groups come in letter order with # last: 阿明 under A, bob under B, and 123 under #
        // because it starts with no letter.
        assertEquals("A阿明 Bbob #123 ", rows);

        View bar = my.findViewById(R.id.sidebarview);
        // The test treats the sidebar as 27 equal bands, A to Z and then #. 26.5/27 of the height
        // is the middle of the last band, #.
        float hash = bar.getHeight() * 26.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, hash, 0));
        // The # group, 123, starts at list position 2.
        assertEquals(2, lv.getSelectedItemPosition());
        assertTrue(TestSupport.text(my, R.id.tv_sidebarview_select, "#").call());
        assertTrue(TestSupport.visible(my, R.id.tv_sidebarview_select).call());
        // Dragging to 1.5/27 of the height lands in band 1 (B), so the selection moves to bob at
        // position 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, bar.getHeight() * 1.5f / 27, 0));
        assertEquals(1, lv.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, hash, 0));
        // Lifting the finger hides the large letter overlay.
        assertEquals(View.GONE, my.findViewById(R.id.tv_sidebarview_select).getVisibility());
    }

    @Test
    public void firstLetterGroupsChineseAndLatinNames() {
        // GB2312 level-2 characters and one outside GB2312 (陳), Latin either case, the rest "#".
        assertEquals("QTRHYLC", ChineseToEnglish.getFirstSpell("琪婷睿昊妍璐陳"));
        // The output has one letter per input character, in upper case: 李 gives L, 四 gives S, z, o
        // and E give Z, O and E, and the digit 1 gives #.
        assertEquals("LSZOE#", ChineseToEnglish.getFirstSpell("李四zoE1"));
        // Empty and null input both give "#", not an empty string.
        assertEquals("#", ChineseToEnglish.getFirstSpell(""));
        assertEquals("#", ChineseToEnglish.getFirstSpell(null));
    }

    @Test
    public void findMembersByNameOpensTheProfile() throws Exception {
        Activity a = start(AddFriendsActivity.class, null);
        EditText search = (EditText) a.findViewById(R.id.edit_search);
        // Lower-case "fr" must match Frank and no other nickname.
        search.setText("fr");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView lv = list(a, R.id.lv_friends);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Frank", rowText(lv, 0, R.id.tv_name));
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FriendsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile is opened with Frank's member id, id[5], as the id_friend extra.
        assertEquals(id[5], next.getStringExtra("id_friend"));
    }

    @Test
    public void emptySearchesSendNothingOrShowNoData() throws Exception {
        Activity a = start(AddFriendsActivity.class, null);
        EditText search = (EditText) a.findViewById(R.id.edit_search);
        // An empty query sends nothing, so not even a dialog appears.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(ShadowDialog.getLatestDialog());
        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that matches no one shows the no-data layout with an empty list.
        waitFor(TestSupport.visible(a, R.id.ll_no_data));
        assertEquals(0, list(a, R.id.lv_friends).getAdapter().getCount());

        ask(2, true);
        // Type 0 searches my friends. After ask(2, true) that is only bob.
        Activity s = start(SearchFriendsActivity.class, new Intent().putExtra("type_search_friend", 0));
        ListView lv = list(s, R.id.lv_friends);
        assertEquals(1, lv.getAdapter().getCount());
        // Filtering works on the same adapter: typing drops its count to 0 and shows tv_no_data,
        // and clearing the text brings the full list back.
        TestSupport.type(s, R.id.edit_search, "zzz");
        assertEquals(0, lv.getAdapter().getCount());
        assertTrue(TestSupport.visible(s, R.id.tv_no_data).call());
        TestSupport.type(s, R.id.edit_search, "");
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void requestsAndRecommendationsAcceptingMakesFriends() throws Exception {
        ask(1, false);
        Activity a = start(NewFriendsActivity.class, null);
        ListView lv = list(a, R.id.lv_new_friends);
        // The recommended list holds every member but me: NAMES.length - 1 = 5.
        assertEquals(NAMES.length - 1, list(a, R.id.lv_commend_friends).getAdapter().getCount());
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("我是李四", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("接受", ((TextView) row.findViewById(R.id.tv_accept)).getText().toString());
        // Accepting reloads the list with a new adapter. The old one is kept so the reload can be
        // seen.
        ListAdapter old = lv.getAdapter();
        row.findViewById(R.id.tv_accept).performClick();
        waitFor(reloaded(lv, old));
        assertEquals("已添加为好友", ShadowToast.getTextOfLatestToast());
        assertEquals("已添加", rowText(lv, 0, R.id.tv_accept));
        // The friendship must be stored both ways.
        assertTrue(friends(0, 1) && friends(1, 0));
        lv.performItemClick(null, 0, 0);
        assertEquals(id[1], shadowOf(a).getNextStartedActivity().getStringExtra("id_friend"));
    }

    @Test
    public void requestAcceptedTwiceOrToAFriendIsRefused() throws Exception {
        ask(1, false);
        Activity a = start(NewFriendsActivity.class, null);
        ListView lv = list(a, R.id.lv_new_friends);
        // This row view is kept after the first accept, so its button can send a second accept for
        // the same invite.
        View stale = lv.getAdapter().getView(0, null, lv);
        stale.findViewById(R.id.tv_accept).performClick();
        waitFor(toast("已添加为好友"));
        stale.findViewById(R.id.tv_accept).performClick();
        waitFor(toast("已经同意过该申请"));
        // Only one friendship is created.
        assertEquals(1, get("api/friend/listAll?token=" + token(0)).getJSONArray("pageList").size());

        Activity p = start(FriendsInfoActivity.class, new Intent().putExtra("id_friend", id[1]));
        waitFor(TestSupport.visible(p, R.id.btn_call));
        assertEquals(View.GONE, p.findViewById(R.id.btn_add_friend).getVisibility());
        // The add button is hidden for a friend, so the dialog is opened directly. The server must
        // refuse, and member 1 must get no invite.
        DialogUtils.showAddFriendDialog(p, id[1]);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(toast("对方已经是你的好友"));
        assertEquals(0, invites(1).size());
    }

    @Test
    public void profileAddSendsARequestTheOtherSeesAndCalls() throws Exception {
        Activity p = start(FriendsInfoActivity.class, new Intent().putExtra("id_friend", id[5]));
        waitFor(TestSupport.visible(p, R.id.btn_call));
        waitFor(TestSupport.text(p, R.id.tv_nick_name, "Frank"));
        assertTrue(TestSupport.visible(p, R.id.btn_add_friend).call());
        // The middle four digits of 13800000006 are masked.
        assertEquals("138****0006", ((TextView) p.findViewById(R.id.tv_phone)).getText().toString());
        click(p, R.id.btn_add_friend);
        Dialog d = ShadowDialog.getLatestDialog();
        EditText greeting = (EditText) d.findViewById(R.id.edit_greeting);
        // The greeting starts as "我是" plus my nickname from UserDao.
        assertEquals("我是张三", greeting.getText().toString());
        // The & and # must survive the request's encoding; member 5 later sees the same text.
        greeting.setText("你好 & #1");
        d.findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(toast("好友申请已发送"));
        // A second request while the first is still pending is refused.
        click(p, R.id.btn_add_friend);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(toast("已发送过好友申请，请等待对方验证"));

        // Once the call permission is granted, the call intent carries the full number, not the
        // masked one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        click(p, R.id.btn_call);
        Intent call = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000006", call.getDataString());

        // Switches the app to member 5 to see the request as its receiver.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken(token(5));
        Activity f = start(NewFriendsActivity.class, null);
        ListView lv = list(f, R.id.lv_new_friends);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("张三", rowText(lv, 0, R.id.tv_name));
        assertEquals("你好 & #1", rowText(lv, 0, R.id.tv_info));

        Activity none = start(FriendsInfoActivity.class, new Intent().putExtra("id_friend", "none"));
        waitFor(TestSupport.visible(none, R.id.btn_call));
        click(none, R.id.btn_call); // no profile: no number to dial
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void searchMyFriendsOpensProfileOrReturnsTheChosenFriend() throws Exception {
        ask(1, true);
        ask(2, true);
        Activity my = start(MyFriendsActivity.class, null);
        click(my, R.id.tv_search_friends);
        ShadowActivity.IntentForResult next = shadowOf(my).getNextStartedActivityForResult();
        // The search screen is started for a result with request code 1003, and the test starts it
        // with that same intent.
        assertEquals(1003, next.requestCode);
        Activity s = start(SearchFriendsActivity.class, next.intent);
        ListView lv = list(s, R.id.lv_friends);
        TestSupport.type(s, R.id.edit_search, "bob");
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        assertEquals(id[2], shadowOf(s).getNextStartedActivity().getStringExtra("id_friend"));

        // Type 1 returns the chosen friend to the caller instead of opening a profile.
        s = start(SearchFriendsActivity.class, new Intent().putExtra("type_search_friend", 1));
        lv = list(s, R.id.lv_friends);
        // "ls" matches 李四 by the initials L and S.
        TestSupport.type(s, R.id.edit_search, "ls");
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The result carries the friend as a UserListBean with nickname and member id, and the
        // screen finishes itself.
        HelpSettingInfoResult.UserListBean b = (HelpSettingInfoResult.UserListBean)
                shadowOf(s).getResultIntent().getSerializableExtra("friend_info");
        assertEquals("李四", b.getNickName());
        assertEquals(id[1], b.getNumberId());
        assertTrue(s.isFinishing());
    }
}

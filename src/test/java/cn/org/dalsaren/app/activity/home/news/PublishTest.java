/*
 * Robolectric tests that drive the hazard-report and video-post screens from start to finish
 * against a stub HTTP server. Each test logs a member in, seeds the device's media store with
 * generated photos or clips, fills the form, picks media through the picker activity and
 * publishes. It then reads the server's JSON lists back to check what was stored and how the
 * category lists show it. The server, the token and a fixed location system property are set up
 * fresh for each test. Media must be picked only after a dialog choice or a slot tap has started
 * the picker for a result.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.view.CustomJCVideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yanzhenjie.permission.PermissionActivity;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.type;
import static cn.org.dalsaren.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Started anew for each test and stopped in tearDown; the last test also stops it midway so
     * that the upload fails.
     */
    private StubServer server;
    /**
     * The member's real login token, which publishAgain swaps for a refused one and back.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Latitude, longitude, then three place parts: fill waits for the address field to show
        // the last three joined, and the first test expects 26.58 and 106.71 back as LATITUDE and
        // LONGITUDE.
        System.setProperty("amap.location", "26.58,106.71,贵阳市,云岩区,中华北路");
        server.addMember("13700000001", "pw");
        token = TestSupport.login(server, "13700000001", "pw");
        // Storing the token lets the app's own requests carry it without going through its login
        // screen.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the fixed location does not carry into other test classes run in the same
        // JVM.
        System.clearProperty("amap.location");
    }

    private static void grant() {
        // With these four granted, tapping a media slot goes straight to the picker dialog; the
        // permission test calls this only after it has checked the denied path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** A picture (or video) saved to the device's storage through MediaStore, as a camera would. */
    private static byte[] media(String name, boolean video, int color) throws Exception {
        // The content is built in memory first, so the same bytes are written to the store's file
        // and returned for byte-for-byte comparison with what the server saved.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (video) {
            // Not a playable video: a few bytes shaped like an MP4 header, with the color argument
            // as the last byte so that clips made with different values differ.
            bytes.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', (byte) color});
        } else {
            // A 300 by 200 bitmap filled with one color and saved as JPEG at quality 90, so that
            // red and blue photos produce different bytes.
            Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            b.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting only records the media entry; the DATA column read back next gives the file
        // path the store assigned, and the bytes are written there.
        Uri uri = r.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        File file;
        try (Cursor c = r.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        // The DCIM folder may not exist yet on the test's storage, and FileOutputStream would fail
        // without it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return bytes.toByteArray();
    }

    /** In the picker screen the activity started: ticks the rows, taps "完成", hands the result back. */
    private static void pick(Activity a, int... rows) {
        // Takes the latest activity started for a result, so this must follow directly the click
        // or dialog choice that opened the picker.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, started.intent).setup().get();
        // The picker's views are found by position: the content root's first child holds the list
        // at index 1 and the finish button at index 3.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int row : rows) {
            // Each given row is ticked by position; the same number is passed as the item id.
            list.performItemClick(null, row, row);
        }
        root.getChildAt(3).performClick();
        // A finishing picker shows that the tap on the finish button produced a result to hand
        // back.
        assertTrue(picker.isFinishing());
        // The original request intent is passed back so the form activity can match the result to
        // its request code.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The screen a home-screen entry opens. */
    private static Activity open(int entry) throws Exception {
        // Launches the home screen, taps the entry and builds whatever activity it started, looked
        // up by the class name in the intent.
        Activity home = TestSupport.launch();
        click(home, entry);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    private void fill(Activity a) throws Exception {
        // The address is filled in asynchronously, so typing waits for it; the title and detail
        // hold spaces, "&" and "#" so the later exact-match checks show they survive the request
        // encoding.
        waitFor(TestSupport.text(a, R.id.edit_address, "贵阳市云岩区中华北路"));
        type(a, R.id.edit_title, "路灯不亮 3号楼");
        type(a, R.id.edit_summary, "小区门口路灯坏了");
        type(a, R.id.edit_detail, "已经坏了一周 & 晚上很黑 #3");
    }

    /** Publishes once refused (a stale login, the form stays), then again as the member. */
    private void publishAgain(Activity a) throws Exception {
        // The first tap uses a token the stub refuses; after its toast the real token is restored
        // and a second tap on the same, still-filled form must publish and finish.
        UserDao dao = UserDao.getInstance(RuntimeEnvironment.getApplication());
        dao.setToken("stale");
        click(a, R.id.tv_right);
        waitFor(TestSupport.toast("Token失效"));
        dao.setToken(token);
        click(a, R.id.tv_right);
        waitFor(TestSupport.finishing(a));
    }

    private JSONObject get(String path) throws Exception {
        // Path is appended to the server's host, so callers pass it without a leading slash.
        return JSON.parseObject(bytes(server.host() + path), JSONObject.class);
    }

    private static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    private static Set<String> asSet(byte[]... files) {
        Set<String> set = new HashSet<>();
        for (byte[] f : files) {
            // Byte arrays compare by identity, so each is keyed by its printed contents; as a set
            // the two uploaded photos match whatever order the server stored them in.
            set.add(Arrays.toString(f));
        }
        return set;
    }

    private static Callable<Boolean> count(final RecyclerView rv, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled by waitFor: false until an adapter is attached and it holds exactly n
                // items.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
            }
        };
    }

    private static Activity list(int type) throws Exception {
        // Opens the category list for the given type and waits until it holds 3 items for type 1
        // and 4 for any other type.
        Activity l = Robolectric.buildActivity(NewsCategoryActivity.class, new Intent().putExtra("type_news", type))
                .setup().get();
        waitFor(count((RecyclerView) l.findViewById(R.id.recyclerView), type == 1 ? 3 : 4));
        return l;
    }

    @Test
    public void hazardWithPhotosIsUploadedSavedAndListed() throws Exception {
        grant();
        byte[] red = media("red.jpg", false, 0xffff0000);
        byte[] blue = media("blue.jpg", false, 0xff0000ff);
        Activity a = open(R.id.btn_post_news);
        fill(a);
        click(a, R.id.iv_img1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic).performClick();
        // Rows 0 and 1 are the two photos just saved; with two picked, the third slot shows and
        // the fourth stays hidden.
        pick(a, 0, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_img3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_img4).getVisibility());
        click(a, R.id.tv_right);
        waitFor(TestSupport.finishing(a));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The first entry of the fresh list is taken as the report just published.
        JSONObject item = get("api/hiddendanger/listFresh?mode=up").getJSONArray("pageList").getJSONObject(0);
        assertEquals("路灯不亮 3号楼", item.getString("TITLE"));
        assertEquals("已经坏了一周 & 晚上很黑 #3", item.getString("DETAILS"));
        assertEquals("贵阳市云岩区中华北路", item.getString("AREA"));
        assertEquals(106.71, item.getDoubleValue("LONGITUDE"), 1e-9);
        assertEquals(26.58, item.getDoubleValue("LATITUDE"), 1e-9);
        JSONArray pics = item.getJSONArray("PICPATH");
        // Each stored picture URL is downloaded and compared as a set with the red and blue bytes.
        assertEquals(asSet(red, blue), asSet(bytes(pics.getString(0)), bytes(pics.getString(1))));
        // The member's own publish list holds exactly the one report.
        assertEquals(1, get("api/memberpublish/listAll?startNum=0&token=" + token).getJSONArray("pageList").size());

        // Type 3 is the hazard list; its first row shows a picture and, when tapped, passes the
        // report's ID as id_comment.
        Activity l = list(3);
        RecyclerView rv = l.findViewById(R.id.recyclerView);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_img).getVisibility());
        row.performClick();
        assertEquals(item.getString("ID"), shadowOf(l).getNextStartedActivity().getStringExtra("id_comment"));
    }

    @Test
    public void hazardWithAVideoReplacesThePickedPhotos() throws Exception {
        grant();
        media("a.jpg", false, 0xff00ff00);
        // The value 1 only marks the clip's last byte so its upload can be told apart.
        byte[] clip = media("clip.mp4", true, 1);
        Activity a = Robolectric.buildActivity(PostNewsActivity.class).setup().get();
        fill(a);
        click(a, R.id.iv_img1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic).performClick();
        // A photo is picked first; choosing video from slot 2 then hides that slot, and the saved
        // report has TYPE 2, no pictures and the clip as VIDEOPATH.
        pick(a, 0);
        click(a, R.id.iv_img2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_video).performClick();
        pick(a, 0);
        assertEquals(View.GONE, a.findViewById(R.id.iv_img2).getVisibility());
        publishAgain(a);
        JSONObject item = get("api/hiddendanger/listFresh?mode=up").getJSONArray("pageList").getJSONObject(0);
        assertEquals(2, item.getIntValue("TYPE"));
        assertEquals(0, item.getJSONArray("PICPATH").size());
        assertTrue(Arrays.equals(clip, bytes(item.getString("VIDEOPATH"))));
    }

    @Test
    public void videoIsCompressedUploadedSavedAndPlaysFromTheList() throws Exception {
        grant();
        // The value 2 makes this clip's bytes differ from other tests' clips.
        byte[] clip = media("clip.mp4", true, 2);
        Activity a = open(R.id.btn_post_video);
        fill(a);
        click(a, R.id.iv_video);
        // On the video form the slot opens the picker directly, with no dialog for choosing a
        // media type.
        pick(a, 0);
        publishAgain(a);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JSONObject item = get("api/publicvideo/listFresh?mode=up").getJSONArray("pageList").getJSONObject(0);
        assertEquals("路灯不亮 3号楼", item.getString("TITLE"));
        assertEquals("已经坏了一周 & 晚上很黑 #3", item.getString("DETAILS"));
        assertTrue(Arrays.equals(clip, bytes(item.getString("VIDEOPATH"))));
        RecyclerView rv = list(1).findViewById(R.id.recyclerView);
        CustomJCVideoView player = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoplayer);
        // The first row's player must point at the stored VIDEOPATH.
        assertEquals(item.getString("VIDEOPATH"), player.url);
    }

    @Test
    public void missingFieldsOrMediaPostNothing() throws Exception {
        grant();
        media("a.jpg", false, 0xff00ff00);
        media("clip.mp4", true, 3);
        Activity a = Robolectric.buildActivity(PostNewsActivity.class).setup().get();
        fill(a);
        click(a, R.id.tv_right);
        assertNull(ShadowToast.getTextOfLatestToast()); // no media type chosen: nothing happens
        click(a, R.id.iv_img1);
        // Video is picked first, then pictures are chosen and the picker is cancelled, leaving the
        // picture mode with nothing picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_video).performClick();
        pick(a, 0);
        click(a, R.id.iv_img1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(a, R.id.tv_right); // pictures chosen, none picked: the video is not sent as one
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_img1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic).performClick();
        pick(a, 0);
        // Once a photo is picked, emptying the summary alone must still stop the post.
        type(a, R.id.edit_summary, "");
        click(a, R.id.tv_right);
        // Two toasts in all: the first tap showed none, and each refused tap after it showed the
        // incomplete-form message once.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // The video form, filled but with no clip, must refuse in the same way.
        Activity v = Robolectric.buildActivity(PostVideoNewsActivity.class).setup().get();
        fill(v);
        click(v, R.id.tv_right);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // A pause gives any request sent by mistake time to reach the server before the list is
        // checked.
        Thread.sleep(300);
        assertFalse(a.isFinishing() || v.isFinishing());
        // Still 3 hazard entries: none of the refused taps added one.
        assertEquals(3, get("api/hiddendanger/listFresh?mode=up").getJSONArray("pageList").size());
    }

    @Test
    public void deniedPermissionOpensNoPickerAndAFailedUploadKeepsTheForm() throws Exception {
        // Without grant(), tapping a slot starts the permission library's screen instead of the
        // picker dialog.
        Activity a = Robolectric.buildActivity(PostNewsActivity.class).setup().get();
        click(a, R.id.iv_img1);
        // AndPermission's screen runs twice: first to check for a rationale, then to ask.
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        Activity ask = Robolectric.buildActivity(PermissionActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // The denial array must match the requested permissions one for one.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED); // the user's answer in the system dialog
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("未获得存储读写权限，请在设置中打开权限", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no choice of pictures or video

        grant();
        media("a.jpg", false, 0xff00ff00);
        fill(a);
        click(a, R.id.iv_img1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic).performClick();
        pick(a, 0);
        // With the server stopped the upload fails; the error toast shows and the filled form
        // stays open.
        server.stop();
        click(a, R.id.tv_right);
        waitFor(TestSupport.toast("网络请求失败"));
        assertFalse(a.isFinishing());
    }
}

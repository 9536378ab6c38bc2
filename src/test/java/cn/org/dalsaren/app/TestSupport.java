package cn.org.dalsaren.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.bean.UserDao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the server stub on loopback, the app pointed at it, and a wait that runs
 * the main looper until the app's callbacks have arrived.
 */
public class TestSupport {

    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("api.host", server.host());
        // UserDao keeps the first context it was given; each test has a new application.
        Field dao = UserDao.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(null, null);
        return server;
    }

    /** Starts the manifest's launcher activity as the system would. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    /** Logs in through the server's own endpoint and returns the token. */
    public static String login(StubServer server, String phone, String password) throws Exception {
        InputStream in = new URL(server.host() + "api/login/master?mobile=" + phone + "&password="
                + URLEncoder.encode(password, "UTF-8")).openStream();
        return ((JSONObject) JSON.parseObject(in, JSONObject.class)).getString("token");
    }

    /** Clicks a view and lets the main looper run (ButterKnife drops a second click until then). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    public static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    public static Callable<Boolean> text(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        };
    }

    public static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** The sizes of the ranges that the list's adapter reports inserted from now on. */
    public static List<Integer> inserted(RecyclerView list) {
        final List<Integer> sizes = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                sizes.add(itemCount);
            }
        });
        return sizes;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

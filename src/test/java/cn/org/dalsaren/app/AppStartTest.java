/*
 * Runs the app under Robolectric against a local stub server. The first test checks that a
 * logged-in start reports a position and a push id and loads the member. The second checks that a
 * start with no location keeps the default city.
 */
package cn.org.dalsaren.app;

import android.app.Activity;
import android.widget.TextView;

import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.util.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The location is passed through this system property. Clearing it keeps one test's
        // location out of the next, which relies on the property being unset.
        System.clearProperty("amap.location");
    }

    /** The launcher, started as the system would, fixes the position, loads the member and binds push. */
    @Test
    public void launcherStartsTheAppAgainstTheServer() throws Exception {
        final App app = (App) RuntimeEnvironment.getApplication();
        final String id = server.addMember("13800000001", "secret");
        // The stored token and jpushId make the launch behave as a logged-in user with a push
        // registration.
        UserDao.getInstance(app).setToken(TestSupport.login(server, "13800000001", "secret"));
        MySharedPreference.getInstance(app).setKeyStr("jpushId", "reg-1");
        System.setProperty("amap.location", "26.58,106.71,贵阳市,云岩区,中华北路");

        final Activity home = TestSupport.launch();

        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition holds only once the server has both a position and a push id and
                // the local user id equals the one the server assigned; the assertions below
                // depend on all three.
                return server.position("13800000001") != null && server.pushId("13800000001") != null
                        && id.equals(UserDao.getInstance(app).getUserId());
            }
        });
        assertSame(home, MyActivityManager.getInstance().getTopActivity());
        assertEquals("当前城市：贵阳市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        // The second number of the property, 106.71, is the one the server stores at index 0.
        assertEquals(106.71, server.position("13800000001")[0], 1e-9);
        assertEquals("reg-1", server.pushId("13800000001"));
    }

    /** Without a fix the default city is kept and nothing is reported. */
    @Test
    public void failedFixKeepsTheDefaultCity() throws Exception {
        final Activity home = TestSupport.launch();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) home.findViewById(R.id.tv_city)).getText().length() > 0;
            }
        });
        // The default label is "贵阳" without 市, unlike the located one above. "lat" reads ""
        // because getKeyStr returns an empty string for keys never saved.
        assertEquals("当前城市：贵阳", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("", MySharedPreference.getInstance(home).getKeyStr("lat"));
    }
}

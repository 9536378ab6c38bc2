/*
 * Checks OkHttpClientManager's asynchronous GET and POST against a local MockWebServer. Each test
 * queues canned responses and starts a call with an anonymous Recorder subclass, whose type
 * argument names the result type the test expects. It then blocks in await() until the callback
 * has filled response or error.
 */
package cn.org.dalsaren.app.http;

import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.http.result.UserInfoResult;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientManagerTest {

    private MockWebServer web = new MockWebServer();
    /**
     * Filled by Recorder callbacks and polled by await(); JUnit makes a fresh instance for each
     * test, so both start null.
     */
    private Object response;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        web.start();
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    @Test
    public void parsesTheCallbacksResultClass() throws Exception {
        // success is a JSON boolean here, but getSuccess() is expected to give the string "true".
        web.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"ok\",\"member\":{\"ID\":\"7\",\"NICK_NAME\":\"张三\",\"IS_TRUE_NAME\":1}}"));
        OkHttpClientManager.getInstance().getAsyn(web.url("/info").toString(), new Recorder<UserInfoResult>() {
        });
        await();
        UserInfoResult result = (UserInfoResult) response;
        assertEquals("true", result.getSuccess());
        assertEquals("张三", result.getMember().getNICK_NAME());
        assertEquals(1, result.getMember().getIS_TRUE_NAME());
    }

    @Test
    public void parsesAJsonObjectAndPostsAnEmptyForm() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"success\":\"true\",\"isOver\":\"false\"}"));
        OkHttpClientManager.getInstance().postAsyn(web.url("/validate?attendId=1").toString(), new Recorder<JSONObject>() {
        });
        await();
        assertEquals("false", ((JSONObject) response).getString("isOver"));
        // Checks only the request method; postAsyn was given no form fields.
        assertEquals("POST", web.takeRequest().getMethod());
    }

    @Test
    public void errorsGoToOnError() throws Exception {
        web.enqueue(new MockResponse().setResponseCode(500).setBody("{\"success\":\"true\"}"));
        web.enqueue(new MockResponse().setBody("<html>not json"));
        // Three kinds of failure in turn: an HTTP 500 with valid JSON, a 200 with a non-JSON body,
        // and port 1 on localhost, where no server is expected to listen.
        String[] urls = {web.url("/a").toString(), web.url("/b").toString(), "http://127.0.0.1:1/closed"};
        for (String url : urls) {
            // Cleared so that the next await() waits for this URL's own callback instead of
            // returning at once on the previous error.
            error = null;
            OkHttpClientManager.getInstance().getAsyn(url, new Recorder<UserInfoResult>() {
            });
            await();
            // response is never cleared, so a success on any earlier URL also fails every later
            // check.
            assertNull(url, response);
        }
    }

    private void await() throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return response != null || error != null;
            }
        });
    }

    /**
     * An inner (non-static) class, so its callbacks write the fields of the running test.
     */
    private abstract class Recorder<T> extends OkHttpClientManager.ResultCallback<T> {
        @Override
        public void onError(Request request, Exception e, String errMsg) {
            error = e;
        }

        @Override
        public void onResponse(T result) {
            response = result;
        }
    }
}

/*
 * Sends every request through one shared OkHttp client. The get and post methods only build a
 * request and hand it to deliver. deliver enqueues the request, checks the status and parses the
 * body with fastjson into the type the callback declared. It then posts either onResponse or
 * onError to the main thread, and network errors, non-2xx codes, parse errors and a null parse
 * result all end in onError. The single instance is created lazily under a lock.
 */
package cn.org.dalsaren.app.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One OkHttp client for the app. Answers are parsed with fastjson into the callback's type
 * argument, and both callbacks run on the main thread.
 */
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper so both callbacks can touch views directly.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public void getAsyn(String url, ResultCallback<?> callback) {
        deliver(new Request.Builder().url(url).build(), callback);
    }

    public void postAsyn(String url, ResultCallback<?> callback) {
        // The empty form body makes this a POST with no body fields; parameters must travel in the
        // URL.
        deliver(new Request.Builder().url(url).post(new FormEncodingBuilder().build()).build(), callback);
    }

    /**
     * 上传文件，fileKey为表单中文件的名称
     */
    public void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey) throws IOException {
        // This check runs before anything is queued, so a missing or null file reaches the caller
        // as a thrown IOException, not through onError.
        if (file == null || !file.exists()) {
            throw new IOException("no file: " + file);
        }
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        deliver(new Request.Builder().url(url).post(body).build(), callback);
    }

    private void deliver(final Request request, final ResultCallback<?> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendFailure(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Any status outside 200 to 299, for example 404, becomes an exception with
                    // the message HTTP 404 and goes to onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // mType was read in the callback's constructor, so the body is parsed straight
                    // into the declared result class, for example FileKeyResult.
                    Object result = JSON.parseObject(response.body().string(), callback.mType);
                    if (result == null) {
                        throw new IOException("empty answer");
                    }
                    sendSuccess(result, callback);
                } catch (Exception e) {
                    // Catching Exception also routes JSON errors here, along with the two thrown
                    // above, all reported against the original request.
                    sendFailure(request, e, callback);
                }
            }
        });
    }

    private void sendFailure(final Request request, final Exception e, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e, e.getMessage());
            }
        });
    }

    /**
     * The raw callback type lets the Object from parseObject reach onResponse without a cast; its
     * class is the one named by mType.
     */
    @SuppressWarnings("unchecked")
    private void sendSuccess(final Object result, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * Each callback must be a subclass that fixes T, for example new
     * ResultCallback<FileKeyResult>() {...}. The constructor reads T from the generic superclass,
     * so a class without a type argument there fails the cast.
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e, String errMsg);

        public abstract void onResponse(T response);
    }
}

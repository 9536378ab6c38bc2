package cn.org.dalsaren.app.http;

import cn.org.dalsaren.app.http.result.FileKeyResult;

import java.io.File;
import java.io.IOException;

public class ApiClient {
    private static ApiClient mInstance;

    private ApiClient() {
    }

    /**
     * The instance is created lazily. The method is synchronized so concurrent first calls share
     * one instance.
     */
    public static synchronized ApiClient getInstance() {
        if (mInstance == null) {
            mInstance = new ApiClient();
        }
        return mInstance;
    }

    /**
     * 获取API地址
     */
    private String getHost() {
        // The system property "api.host" points the app at another server (a run or a test sets
        // it); without it the production host is used. TEST_HOST is not selected anywhere.
        return System.getProperty("api.host", HostConfig.OFFICIAL_HOST);
    }

    /**
     * 普通POST请求
     * @param postText
     * @param callback
     */
    public void commonPost(String postText, OkHttpClientManager.ResultCallback<?> callback) {
        OkHttpClientManager.getInstance().postAsyn(getHost() + postText, callback);
    }

    /**
     * 普通GET请求
     * @param postText
     * @param callback
     */
    public void commonGet(String postText, OkHttpClientManager.ResultCallback<?> callback) {
        // postText must be a relative path with its query. The host already ends in "/", so
        // postText must not start with one.
        OkHttpClientManager.getInstance().getAsyn(getHost() + postText, callback);
    }

    public void uploadFilePost(String type, File file, OkHttpClientManager.ResultCallback<FileKeyResult> callback) {
        String postText = UrlConstants.URL_UPLOAD_FILE
                + "?key=YOUR_API_KEY"
                + "&type=" + type;
        try {
            OkHttpClientManager.getInstance().postAsyn(getHost() + postText, callback, file, "file");
        } catch (IOException e) {
            // A missing file fails as a failed request would.
            callback.onError(null, e, e.getMessage());
        }
    }
}

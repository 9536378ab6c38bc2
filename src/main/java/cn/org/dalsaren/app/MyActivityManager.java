package cn.org.dalsaren.app;

import android.app.Activity;

/**
 * Holds the activity on top, which App's lifecycle callbacks set on resume and clear on pause.
 */
public class MyActivityManager {

    private static MyActivityManager instance = new MyActivityManager();

    private Activity topActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(Activity activity) {
        topActivity = activity;
    }
}

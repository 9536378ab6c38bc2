/*
 * Sets up the process-wide Application: it installs MultiDex, stores itself as a static singleton,
 * starts JPush, and registers activity callbacks that keep MyActivityManager's top activity in
 * step with resume and pause. Other code must call initSmallVideo with a Context before recording
 * to configure the small-video recorder. The static isInitSmallVideo flag, cleared in onCreate,
 * makes repeat calls do nothing. The memory and termination callbacks only log.
 */
package cn.org.dalsaren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.org.dalsaren.app.util.CacheUtils;

import com.mob.MobApplication;

import java.io.File;

import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.util.DeviceUtils;

public class App extends MobApplication {

    /**
     * Assigned in onCreate, so getInstance returns null if called earlier, for example from
     * attachBaseContext.
     */
    private static App instance;

    /**
     * Guards initSmallVideo so VCamera is configured once per process; being public and static,
     * any class can read or reset it.
     */
    public static boolean isInitSmallVideo;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context exists before MultiDex.install. It has to
        // happen here, before onCreate, so classes in the secondary dex files can be loaded by
        // later code.
        super.attachBaseContext(base);
        //初始化multiDex，当函数数大于65536的时候就必须使用
        MultiDex.install(this);
    }

    //程序创建监听，可用于程序的初始化操作，针对全局APP的实例。在整个程序过程工程中，只会执行一次。
    @Override
    public void onCreate() {
        super.onCreate();

        // Set before JPush init, which receives this instance through getInstance.
        instance = this;
        isInitSmallVideo = false;

        Log.d("App", "onCreate()------程序创建进程的时候执行--------");

        JPushInterface.setDebugMode(true);    //设置开启日志,发布时请关闭日志
        JPushInterface.init(getInstance());     		// 初始化 JPush

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only the resumed activity counts as top. Pause clears it, so between one
                // activity's pause and the next one's resume the manager holds null.
                MyActivityManager.getInstance().setTopActivity(activity);
                Log.e("MyActivityManager", activity.getLocalClassName() + " resume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MyActivityManager.getInstance().setTopActivity(null);
                Log.e("MyActivityManager", activity.getLocalClassName() + " pause");
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    //初始化小视频拍摄功能配置
    public static void initSmallVideo(Context context) {
        // Later calls return without touching VCamera, because the flag is set only after
        // initialize returns. If initialize throws, the flag stays false and the next call tries
        // again.
        if(!isInitSmallVideo){
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // On ZTE devices without a DCIM folder, the path is rewritten to external storage.
            // Example: "/sdcard/DCIM" becomes "/sdcard-ext/DCIM/DalsaRen/Video/". A path without
            // "/sdcard/" is left unchanged.
            if (DeviceUtils.isZte()) {
                if (dcim.exists()) {
                    VCamera.setVideoCachePath(CacheUtils.tempVideoDirectory);
                } else {
                    VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/DalsaRen/Video/");
                }
            } else {
                VCamera.setVideoCachePath(CacheUtils.tempVideoDirectory);
            }
            // 关闭log输出
            VCamera.setDebugMode(false);
            // 初始化拍摄SDK，必须
            VCamera.initialize(context);
            isInitSmallVideo = true;
        }

    }
    //程序终止的时候执行
    @Override
    public void onTerminate() {
        super.onTerminate();

        Log.d("App", "onTerminate()------程序终止的时候执行--------");
    }

    //程序低内存的时候执行
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        Log.d("App", "onLowMemory()------系统内存不足的时候执行--------");
    }

    //程序在内存清理的时候执行
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        Log.d("App", "onTrimMemory()------程序在内存清理的时候执行--------level ==== " + level);

        // Every branch only logs and none frees memory, so any real trimming for a given level
        // belongs in its case.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE://level=5
                Log.d("App", "内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存");
                break;

            case TRIM_MEMORY_RUNNING_LOW://level=10
                Log.d("App", "内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存");
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL://level=15
                Log.d("App", "内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存");
                break;

            case TRIM_MEMORY_UI_HIDDEN://level=20
                Log.d("App", "内存不足，并且该进程的UI已经不可见了");
                break;

            case TRIM_MEMORY_BACKGROUND://level=40
                Log.d("App", "内存不足，并且该进程是后台进程");
                break;

            case TRIM_MEMORY_MODERATE://level=60
                Log.d("App", "内存不足，并且该进程在后台进程列表的中部");
                break;

            case TRIM_MEMORY_COMPLETE://level=80
                Log.d("App", "内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
                break;

            default:
                break;
        }
    }

}

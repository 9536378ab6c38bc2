/*
 * Downloads an apk through the system DownloadManager and installs it when the download finishes.
 * startDownload queues the request and records its id with the target file path. A receiver
 * registered in onCreate catches the completion broadcast, looks up that path, sets its
 * permissions and hands it to InstallUtil with the root flag from setInstallMode. checkVersion
 * starts the whole flow: it asks the server for a higher version code, binds this service through
 * the application context and starts the download once connected.
 */
package cn.org.dalsaren.app.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.LongSparseArray;

import cn.org.dalsaren.app.BuildConfig;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.util.IOUtils;
import cn.org.dalsaren.app.util.InstallUtil;
import cn.org.dalsaren.app.util.SystemManager;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * 下载服务
 */
public class DownLoadService extends Service {

  /**
   * A single binder is returned to every client, so all bound callers share the same path map and
   * root flag.
   */
  private DownLoadService.DownloadBinder mBinder = new DownloadBinder();

  // 下载管理器
  private DownloadManager mDownloadManager;

  // 键值对为downLoadId,apk文件路径
  private LongSparseArray<String> mApkPaths;

  // 下载完毕广播
  private DownloadFinishReceiver mReceiver;

  // 是否root
  private boolean mIsRoot = false;

  @Override
  public void onCreate() {
    super.onCreate();

    Log.d("DownloadBinder", "服务启动");

    mDownloadManager = (DownloadManager) this.getSystemService(
        Context.DOWNLOAD_SERVICE);

    mApkPaths = new LongSparseArray<>();

    mReceiver = new DownloadFinishReceiver();

    // The receiver is registered for the life of the service and removed in onDestroy, together
    // with the in-memory path map, so a download that completes after that is not installed.
    registerReceiver(mReceiver, new IntentFilter(
        DownloadManager.ACTION_DOWNLOAD_COMPLETE));
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    Log.d("DownloadBinder", "服务bind");
    return mBinder;
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(mReceiver);
    super.onDestroy();
  }

  /**
   * 下载完毕的广播接收者
   */
  private class DownloadFinishReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // 下载任务的id
      long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      // Ids not recorded by this service instance find no entry and end in the error log; so does
      // the default -1 used when the extra is missing.
      String apkPath = mApkPaths.get(completeDownloadId);
      Log.d("DownloadFinishReceiver", String.valueOf(apkPath));
      // 安装apk
      if (apkPath != null && !apkPath.isEmpty()) {
        SystemManager.setPermission(apkPath);
        InstallUtil.install(context, apkPath, mIsRoot);
      } else {
        Log.e("DownloadFinishReceiver", "apkPath is null");
      }
    }
  }

  /**
   * 暴露给客户端的接口
   */
  public class DownloadBinder extends Binder {
    //开始下载，并返回下载Id
    public long startDownload(String url) {
      // 以最后的文件名作为存储的名字
      String fileName = url.substring(url.lastIndexOf("/") + 1);

      // 删除已存在的apk文件
      IOUtils.clearApk(DownLoadService.this, fileName);

      // The file name is everything after the last slash: a URL ending in /app-release.apk saves
      // as app-release.apk, while a URL with a query string keeps the query in the name.
      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

      // 将文件存储到外部位置的下载目录
      final File apkFile = new File(DownLoadService.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);

      // 指定自定义下载路径和文件名
      request.setDestinationUri(Uri.fromFile(apkFile));
      // 在下载完毕后允许MediaScanner搜索该文件
      request.allowScanningByMediaScanner();
      // 设置文件类型
      request.setMimeType("application/vnd.android.package-archive");
      // 指定下载时通知栏的文字描述
      request.setTitle("善应");
      request.setDescription("正在下载");
      // 下载中及下载完成后都显示通知
      request.setNotificationVisibility(
          DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
      //开始下载
      long downLoadId = mDownloadManager.enqueue(request);

      // This absolute path is what the completion receiver looks up by id; entries are never
      // removed, so they last as long as the service.
      Log.d("DownloadBinder", apkFile.getAbsolutePath());

      //将apk文件路径存入SparseArray
      mApkPaths.put(downLoadId, apkFile.getAbsolutePath());

      //返回下载id
      return downLoadId;
    }

    // 设置安装模式
    public void setInstallMode(boolean isRoot) {
      // The flag is read only when a download completes, so changing it also affects downloads
      // already running.
      mIsRoot = isRoot;
    }

    //根据下载Id返回进度
    public int getProgress(long downLoadId) {
      // Stays 0 when the id matches no row.
      int progress = 0;
      DownloadManager.Query query = new DownloadManager.Query().setFilterById(downLoadId);

      Cursor cursor = null;
      try {
        cursor = mDownloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
          //已经下载的字节数
          int so_far = cursor.getInt(cursor.getColumnIndex(
              DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
          //总共需要下载的字节数
          int total = cursor.getInt(cursor.getColumnIndexOrThrow(
              DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

          // Bytes so far over total, as a truncated percentage: 512 of 2048 bytes gives 0.25 × 100
          // = 25.
          progress = (int) (((float) so_far) * 1.0f / total * 100);
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }

      return progress;
    }
  }

  /**
   * 检查新版本（首页启动时调用）：api/version/getNew给出比本机更高的versionCode时，
   * 绑定本服务并下载它给出的apk；下载完毕后由DownloadFinishReceiver安装
   */
  public static void checkVersion(Context context) {
    // The application context outlives the calling screen, so the callback and the binding stay
    // valid after that screen closes.
    final Context app = context.getApplicationContext();
    String postText = "api/version/getNew?key=YOUR_API_KEY&versionCode=" + BuildConfig.VERSION_CODE
        + "&versionName=" + BuildConfig.VERSION_NAME;
    ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<JSONObject>() {
      @Override
      public void onError(Request request, Exception e, String errMsg) {
        Log.e("DownloadBinder", "版本检查失败 " + errMsg);
      }

      @Override
      public void onResponse(JSONObject result) {
        // A download starts only if success is the string "true", the server's versionCode is
        // strictly greater than this build's and the url is non-empty; an equal code does nothing.
        final String url = result.getString("url");
        if ("true".equals(result.getString("success")) && result.getIntValue("versionCode") > BuildConfig.VERSION_CODE
            && url != null && !url.isEmpty()) {
          ToastUtil.showToast(app, "发现新版本" + result.getString("versionName") + "，正在下载");
          // 用Application绑定，界面关闭后服务仍在，下载完毕才能安装
          app.bindService(new Intent(app, DownLoadService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
              // This callback runs later than checkVersion; a binder of any other type starts no
              // download.
              if (service instanceof DownloadBinder) {
                ((DownloadBinder) service).startDownload(url);
              }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
          }, BIND_AUTO_CREATE);
        }
      }
    });
  }
}

/*
 * Image helpers for uploads. compressPic writes a compressed JPEG into the temporary picture cache
 * and returns its path. uploadFilePost uploads a File with a type string, shows a progress bar
 * during the upload and sends the returned file key to the handler.
 */
package cn.org.dalsaren.app.util.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.FileKeyResult;
import cn.org.dalsaren.app.util.CacheUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageFactory;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.io.File;

public class UploadFileUtil {

    /*
        压缩图片
     */
    public static String compressPic(String path, int size) {

        // The file name comes from the current time in milliseconds, so two calls in the same
        // millisecond produce the same path.
        String outPath = CacheUtils.tempPicDirectory + System.currentTimeMillis() + ".jpg";

        try {
            ImageFactory imageFactory = new ImageFactory();
            // 指定原图路径，目标文件路径，目标大小
            imageFactory.compressAndGenImage(path, outPath, size, false);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception turns the result into an empty path, so callers must check it before
            // building a File from it.
            outPath = "";
        }
        return outPath;
    }

    /*
       上传文件
     */
    public static void uploadFilePost(final Context context, File file, String type, final Handler handler) {

        // A null file gets a toast and no request is sent.
        if (file != null) { // 如果文件读取成功

            ProgressDialog.showProgressBar(context, "上传中...");

            ApiClient.getInstance().uploadFilePost(type, file, new OkHttpClientManager.ResultCallback<FileKeyResult>() {
                @Override
                public void onError(Request request, Exception e, String str) {
                    ProgressDialog.cancelProgressBar();
                    ToastUtil.showToast(context, "网络请求失败");
                }

                @Override
                public void onResponse(FileKeyResult result) {
                    ProgressDialog.cancelProgressBar();
                    if ("true".equals(result.getSuccess())) {

                        // The handler must not be null, because obtainMessage is called on it
                        // directly.
                        Message msg = handler.obtainMessage();
                        msg.what = Msg.MSG_UPLOAD_FILE_SUCCESS;
                        // The key returned by the server identifies the uploaded file for later
                        // requests.
                        msg.obj = result.getFileKey(); // 返回文件key
                        handler.sendMessage(msg);

                    } else {
                        ToastUtil.showToast(context, result.getMessage());
                    }
                }
            });

        } else {
            ToastUtil.showToast(context, "文件读取失败，请重试");
        }
    }

}

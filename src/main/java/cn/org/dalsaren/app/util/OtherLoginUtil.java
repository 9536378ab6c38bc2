/*
 * Runs third-party authorization for a named ShareSDK platform while a progress dialog is shown.
 * It then reports the outcome with a toast in all three callbacks. Only on success does it also
 * send a MSG_AUTHORIZE message whose obj carries the platform name. The dialog is cancelled in
 * each callback.
 */
package cn.org.dalsaren.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OtherLoginUtil {

	public static void authorize(final Context mContext, final String platformName, final Handler handler) {

		ProgressDialog.showProgressBar(mContext, "授权拉取中...");

		final Platform platform = ShareSDK.getPlatform(platformName);
		// Registered before showUser starts the flow, because the outcome only arrives through
		// this listener.
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				// 失败的回调，arg:平台对象，arg1:表示当前的动作，arg2:异常信息
				ProgressDialog.cancelProgressBar();
				ToastUtil.showToast(mContext, platformName + "授权失败");
				arg2.printStackTrace();
			}

			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) { // 成功的回调，arg:平台对象，arg1:表示当前的动作，arg2:平台返回的信息
				ProgressDialog.cancelProgressBar();
				ToastUtil.showToast(mContext, platformName + "授权成功");
				platform.getDb().exportData();
				if (handler != null) {
					Message msg = handler.obtainMessage();
					msg.what = Msg.MSG_AUTHORIZE;
					// The platform name travels in obj, so one handler can tell apart several
					// platforms.
					msg.obj = platformName;
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				// 取消的回调，arg:平台对象，arg1:表示当前的动作
				ProgressDialog.cancelProgressBar();
				ToastUtil.showToast(mContext, platformName + "授权取消");
			}
		});
		// Starts the authorization; the result arrives later through the listener above.
		platform.showUser(null);
	}
}

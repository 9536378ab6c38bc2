/*
 * Checks a single runtime permission and, when it is missing, starts the system request, sometimes
 * after an explanatory dialog. The user's answer arrives later in the activity's
 * onRequestPermissionsResult with request code 0. The boolean return therefore only means the
 * permission is granted right now.
 */
package cn.org.dalsaren.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class PermissionUtils {

	/**
	 * 获取权限的方法
	 *
	 * @param _permission
	 *            权限的名字，如：Manifest.permission.WRITE_EXTERNAL_STORAGE
	 * @param _info
	 *            权限的描述，如：说明需要权限的理由。
	 * @param _activity
	 *            请求权限的activity
	 * @return 如果没有权限，返回false,如果已经有权限了，返回true
	 */
	public static boolean getPermission(
		final String _permission,
		final String _info,
		final Activity _activity) {
		boolean result = true;
		// Below API 23 the method returns true without checking anything.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //判断是否为android6.0系统版本，如果是，需要动态添加权限
			if (_activity.checkSelfPermission(_permission) != PackageManager.PERMISSION_GRANTED) {     //检查权限
				Log.d("ER", "高版本请求权限." + _permission);
				//判断是否需要向用户解释
				if (!_activity.shouldShowRequestPermissionRationale(_permission)) {
					Log.d("ER", "11111111111111");
					// When the system reports no rationale is needed, the reason text is shown
					// first, and the request is made only when OK is pressed.
					showMessage(_info, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								_activity.requestPermissions(new String[]{_permission}, 0);
							}
						}
					}, _activity);
					//返回false,调用了申请权限的代码，但不确定用户是否同意。
				} else {
					// When a rationale is due, the request is made directly, without the dialog.
					_activity.requestPermissions(new String[]{_permission}, 0);
					//返回false,调用了申请权限的代码，但不确定用户是否同意。
				}
				// False in both branches, even if the user grants the permission moments later.
				result = false;
			} else {
				Log.d("ER", "高版本已获得权限." + _permission);
			}
		} else {
			//android6.0以下的版本 不用动态添加权限
		}
		return result;

	}

	//显示提示信息的方法
	private static void showMessage(String message, DialogInterface.OnClickListener okListener,Context _context) {
		new AlertDialog.Builder(_context)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.create()
				.show();
	}


}

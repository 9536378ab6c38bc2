/*
 * Dispatches JPush broadcasts by action. The registration id is saved to preferences. For received
 * and opened notifications, the JSON extras are parsed and their "type" field picks the step. A
 * received type "1" stores the raw extras in the static receiverExtras and asks IntentUtils to
 * show the help dialog, which requires that field to be non-empty. A received type "2" goes to
 * HelpResultActivity's handler, but only when that screen is on top. An opened type "1" restarts
 * at MainActivity. Other actions are only logged.
 */
package cn.org.dalsaren.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.org.dalsaren.app.App;
import cn.org.dalsaren.app.MyActivityManager;
import cn.org.dalsaren.app.activity.home.help.HelpResultActivity;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.MySharedPreference;
import cn.org.dalsaren.app.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    // 存入对话框内容
    public static String receiverExtras = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        Log.d("jpush", "action ==== " + action);
        String messageText = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d("jpush", "messageText ==== " + messageText + "  ===extras==== " + extras);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String registrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("jpush", "Id ==== " + registrationId);

            // Each registration broadcast overwrites the saved value, so the latest id is the one
            // kept.
            MySharedPreference.getInstance(App.getInstance()).setKeyStr("jpushId", registrationId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            Log.d("jpush", "接收自定义消息 ==== ");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("jpush", "接收通知消息 ==== ");

            if (!StringUtils.isEmpty(extras)) {
                // A missing or unrecognised type does nothing for a received notification.
                JSONObject json = JSONObject.parseObject(extras);

                // 类型为1
                if (("1").equals(json.getString("type"))) {

                    // 赋值
                    receiverExtras = extras;

                    // 跳转到帮助对话框
                    IntentUtils.toHelpDialogActivity(context);
                } else if (("2").equals(json.getString("type"))) {
                    // 当前是在帮助结果界面
                    if (MyActivityManager.getInstance().getTopActivity() != null
                            && MyActivityManager.getInstance().getTopActivity().getClass() == HelpResultActivity.class) {
                        // 回调方法
                        Message msg = HelpResultActivity.receiverHandler.obtainMessage();
                        // The raw JSON string goes in msg.obj, so HelpResultActivity has to parse
                        // it itself; if another screen is on top, the update is dropped, not
                        // queued.
                        msg.what = Msg.MSG_REFRESH_HELP_JOIN_NUM;
                        msg.obj = extras;
                        HelpResultActivity.receiverHandler.sendMessage(msg);
                    }
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            if (!StringUtils.isEmpty(extras)) {
                JSONObject json = JSONObject.parseObject(extras);

                // Only type "1" navigates when a notification is opened; toMainActivity clears the
                // task, so the user lands on a fresh MainActivity.
                if (("1").equals(json.getString("type"))) {
                    // 跳转到MainActivity
                    IntentUtils.toMainActivity(context);
                }
            }
            Log.d("jpush", "用户点击打开了通知 ==== ");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("jpush", "ACTION_RICHPUSH_CALLBACK ==== ");
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            Log.d("jpush", "接收网络变化消息 ==== ");
        }
    }

}

/*
 * Shows an urgent-help message as a modal dialog, built from the JSON payload that MyReceiver
 * leaves in its static receiverExtras string. Cancel closes the dialog and the activity. OK first
 * requires a login, then asks for coarse and fine location permission. When the permissions are
 * granted, location is started and a receive request is posted for the help item's id. A success
 * message on the handler then opens the join-help screen and closes this one.
 */
package cn.org.dalsaren.app.activity.home.help;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.service.MyReceiver;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.LoginUtil;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class HelpDialogActivity extends Activity {
    /**
     * Parsed payload the dialog was built from, kept so onSaveInstanceState can write it back
     * after the static extras have been emptied.
     */
    private JSONObject json;
    /**
     * Id of the help item, used in the post query and passed on to the join-help screen.
     */
    private String attendId;
    private Context context;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_dialog);
        context = this;
        // Re-created (e.g. on rotation) after the extras were cleared: the saved payload is shown
        // again.
        if (savedInstanceState != null) {
            MyReceiver.receiverExtras = savedInstanceState.getString("extras");
        }

        showDialog();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extras", json.toJSONString());
    }

    private void showDialog() {


        json = JSONObject.parseObject(MyReceiver.receiverExtras);
        // msgUrgentHelp holds its own JSON text, so it is parsed a second time to reach its id.
        attendId = JSONObject.parseObject(json.getString("msgUrgentHelp")).getString("id");
        dialog = new Dialog(this, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_tips_help);
        TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        tv_tips.setText(json.getString("message"));

        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HelpDialogActivity.this.finish();
            }
        });

        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        // With both set to false, the dialog closes only through its two buttons.
        dialog.setCancelable(false);

        dialog.show();
        // Empties the shared payload once it is shown; after re-creation, the saved bundle is the
        // only way to restore it.
        MyReceiver.receiverExtras = "";


    }

    private void checkPermissions() {
        // The permission request starts only when checkLoginDialog returns true; otherwise the tap
        // does nothing more here.
        if (LoginUtil.checkLoginDialog(context)) {
            AndPermission.with(context)
                    .permission(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .requestCode(Constants.PERMISSON_REQUESTCODE)
                    .callback(context)
                    .start();

        }
    }

    @PermissionYes(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionYes(List<String> grantPermissions) {
        // 申请权限成功，可以去做点什么了。
        LocationUtil.getInstance(null).startLocation();

            String postText = "api/urgenthelpattended/receive?key=YOUR_API_KEY&attendId=" + attendId;
            // The outcome is delivered to handler as a Message.
            BasePostUtil.basePost(context, postText, handler);
    }

    @PermissionNo(Constants.PERMISSON_REQUESTCODE)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showToast(HelpDialogActivity.this, "未获得定位权限，请在设置中打开权限");
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only the success code is handled; any other code leaves the dialog open so OK can be
            // tapped again.
            switch (msg.what) {
                case Msg.MSG_BASE_POST_SUCCESS:
                    IntentUtils.toJoinHelpActivity(context, attendId);
                    dialog.dismiss();
                    finish();
                    break;

            }
        }
    };


}

/*
 * Shows a help request that has already been sent. The tips and the notified count come from the
 * HelpInfoPostResult in the intent, while the responders' avatars and their count are fetched from
 * the server. That list reloads on every resume, and again whenever a refresh message reaches the
 * static receiverHandler, which points at this screen's handler only while the screen is resumed.
 * Ending the request needs a confirmation, then a post whose success message dismisses the dialog
 * and closes the screen.
 */
package cn.org.dalsaren.app.activity.home.help;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.HelpInfoPostResult;
import cn.org.dalsaren.app.http.result.JoinHelpListResult;
import cn.org.dalsaren.app.util.ShareUtil;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 求助已发出：提示、通知人数、正在赶来的善友（收到推送1007时刷新）、分享求助、结束求助
 */
public class HelpResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onCreate reads several getters on this extra at once, so every launch must supply a
     * HelpInfoPostResult under this key.
     */
    public static final String STR_INFO = "help_info";

    /**
     * 本界面在最上层时不为空，MyReceiver收到type 2的推送后发来1007（obj为推送的extras）
     */
    public static Handler receiverHandler;

    private Context context;
    private HelpInfoPostResult helpInfo;
    private LinearLayout llHelpUserHead;
    private TextView tvHelpUserNumber;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh case arrives from outside through receiverHandler. The success case
            // comes from the end-request post started in onClick.
            switch (msg.what) {
                case Msg.MSG_REFRESH_HELP_JOIN_NUM:// 有人响应，刷新正在赶来的人
                    getJoinList();
                    break;
                case Msg.MSG_BASE_POST_SUCCESS:// 求助已结束
                    DialogUtils.getInstance(context).dismiss();
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_result);
        context = this;
        helpInfo = (HelpInfoPostResult) getIntent().getSerializableExtra(STR_INFO);
        ((TextView) findViewById(R.id.tv_title)).setText("求助已发出");
        ((TextView) findViewById(R.id.tv_tips)).setText(helpInfo.getTips());
        ((TextView) findViewById(R.id.tv_total)).setText("已通知" + helpInfo.getTotal() + "位善友");
        llHelpUserHead = (LinearLayout) findViewById(R.id.ll_help_user_head);
        tvHelpUserNumber = (TextView) findViewById(R.id.tv_help_user_number);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_over).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishing the handler on resume means only the visible screen gets refresh messages.
        // Loading here also picks up responders who joined while the screen was hidden.
        receiverHandler = handler;
        getJoinList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static field is cleared only if it still holds this instance's handler, so a newer
        // instance that has already registered is not unset.
        if (receiverHandler == handler) {
            receiverHandler = null;
        }
    }

    /**
     * 正在赶来的善友：头像一排和人数
     */
    private void getJoinList() {
        // The query is keyed by the urgentHelpId of the request passed in and by the stored user
        // token.
        String url = "api/urgenthelpattended/listAttendMember?key=YOUR_API_KEY&urgentHelpId=" + helpInfo.getUrgentHelpId()
                + "&token=" + UserDao.getInstance(context).getToken();
        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<JoinHelpListResult>() {
            @Override
            public void onError(Request request, Exception e, String msg) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(JoinHelpListResult response) {
                if ("true".equals(response.getSuccess())) {
                    List<JoinHelpListResult.PageListBean> list = response.getPageList();
                    // Old avatars are removed before new ones are added, so repeated loads replace
                    // the row instead of appending duplicates.
                    llHelpUserHead.removeAllViews();
                    for (JoinHelpListResult.PageListBean bean : list) {
                        // Inflating against the row with attachToRoot false gives the item the
                        // row's layout params; addView attaches it afterwards.
                        View view = LayoutInflater.from(context).inflate(R.layout.item_head_image, llHelpUserHead, false);
                        ImageViewUtils.displayCircleImage(context, bean.getPhoto(), (ImageView) view.findViewById(R.id.iv_img));
                        llHelpUserHead.addView(view);
                    }
                    // The count is the size of the returned list; three entries, for example, give
                    // "3人正在赶来".
                    tvHelpUserNumber.setText(list.size() + "人正在赶来");
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_share:
                ShareUtil.shareText(context, helpInfo.getShareMsg());
                break;
            case R.id.btn_over:
                DialogUtils.getInstance(context).showTipsDialog("确定结束此次求助吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This runs only after the user confirms. Success comes back to handler as
                        // MSG_BASE_POST_SUCCESS, which dismisses the dialog and finishes the
                        // screen.
                        BasePostUtil.basePost(context, "api/urgenthelp/over?key=YOUR_API_KEY&urgentHelpId="
                                + helpInfo.getUrgentHelpId(), handler);
                    }
                });
                break;
        }
    }
}

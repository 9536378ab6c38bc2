/*
 * Home screen that starts the app's background work and links to the other screens. On creation it
 * gives every entry button the same click listener, starts location, reloads the profile when a
 * token is stored, binds the push ID and checks for a new version. One Handler takes two results:
 * the located city, shown in the header, and the help-type list, which opens the help dialog. Most
 * clicks open a screen through IntentUtils, some with an index that picks a category or view. The
 * help button instead starts a request whose answer comes back through the Handler.
 */
package cn.org.dalsaren.app.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.activity.home.news.ActivityListActivity;
import cn.org.dalsaren.app.activity.home.news.PostNewsActivity;
import cn.org.dalsaren.app.activity.home.news.PostVideoNewsActivity;
import cn.org.dalsaren.app.activity.login.LoginActivity;
import cn.org.dalsaren.app.activity.mine.MessageActivity;
import cn.org.dalsaren.app.activity.mine.MyCollectActivity;
import cn.org.dalsaren.app.activity.mine.MyInfoActivity;
import cn.org.dalsaren.app.activity.mine.SignInActivity;
import cn.org.dalsaren.app.activity.mine.friends.MyFriendsActivity;
import cn.org.dalsaren.app.activity.mine.history.HistoryActivity;
import cn.org.dalsaren.app.activity.mine.mytask.MyTaskActivity;
import cn.org.dalsaren.app.activity.mine.setting.HelpSettingActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.result.HelpAllTypeResult;
import cn.org.dalsaren.app.service.DownLoadService;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.HelpUtil;
import cn.org.dalsaren.app.util.httpUtil.JpushUtil;
import cn.org.dalsaren.app.util.httpUtil.UserInfoUtil;
import cn.org.dalsaren.app.util.tipsUtil.HelpDialogUtils;

import java.util.List;

/**
 * 首页：开始定位、加载用户信息、绑定推送、检查新版本，并列出各个界面的入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onCreate attaches the click listener only to the IDs listed here, so a button given a case
     * in onClick must also be added here or its case is never reached.
     */
    private static final int[] ENTRIES = {R.id.btn_help, R.id.btn_login, R.id.btn_my_info, R.id.btn_news,
            R.id.btn_video, R.id.btn_knowledge, R.id.btn_safe, R.id.btn_post_news, R.id.btn_post_video,
            R.id.btn_activity_list, R.id.btn_my_friends, R.id.btn_help_setting, R.id.btn_my_rescue,
            R.id.btn_my_request, R.id.btn_message, R.id.btn_my_collect, R.id.btn_my_post, R.id.btn_sign_in,
            R.id.btn_history, R.id.btn_my_task, R.id.btn_ranking};

    private TextView tvCity;

    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // The location case reads the city from LocationUtil's static getter and does not use
            // the message payload. The help-type case expects msg.obj to be the PageListBean list
            // from the help-type request, hence the unchecked cast.
            switch (msg.what) {
                case Msg.MSG_GET_LOCATION:
                    tvCity.setText("当前城市：" + LocationUtil.getCity());
                    break;
                case Msg.MSG_GET_HELP_ALL_TYPE:
                    HelpDialogUtils.showDialog(MainActivity.this, (List<HelpAllTypeResult.PageListBean>) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // tvCity is assigned before location starts, so the Handler's location case always has a
        // view to write to.
        tvCity = (TextView) findViewById(R.id.tv_city);
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }

        LocationUtil.getInstance(handler).startLocation();
        // The profile is reloaded only when a non-empty token is stored, so a logged-out user
        // makes no request here.
        if (!StringUtils.isEmpty(UserDao.getInstance(this).getToken())) {
            UserInfoUtil.getUserInfoByToken(this, null);
        }
        JpushUtil.bindId(this);
        DownLoadService.checkVersion(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the home screen, not only the first, so
        // toHelpDialogActivity is called each time the screen comes back to the front.
        IntentUtils.toHelpDialogActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_help:
                // No screen opens here directly; the help types are fetched first, and the dialog
                // opens when MSG_GET_HELP_ALL_TYPE reaches the handler.
                HelpUtil.getHelpAllType(this, handler);
                break;
            case R.id.btn_login:
                IntentUtils.toActivity(this, LoginActivity.class);
                break;
            case R.id.btn_my_info:
                IntentUtils.toActivity(this, MyInfoActivity.class);
                break;
            case R.id.btn_news:
                // The index selects the category shown: 0 news, 1 videos, 2 first-aid knowledge, 3
                // safety hazards, matching type_news in NewsCategoryActivity.
                IntentUtils.toNewsCategoryActivity(this, 0);
                break;
            case R.id.btn_video:
                IntentUtils.toNewsCategoryActivity(this, 1);
                break;
            case R.id.btn_knowledge:
                IntentUtils.toNewsCategoryActivity(this, 2);
                break;
            case R.id.btn_safe:
                IntentUtils.toNewsCategoryActivity(this, 3);
                break;
            case R.id.btn_post_news:
                IntentUtils.toActivity(this, PostNewsActivity.class);
                break;
            case R.id.btn_post_video:
                IntentUtils.toActivity(this, PostVideoNewsActivity.class);
                break;
            case R.id.btn_activity_list:
                IntentUtils.toActivity(this, ActivityListActivity.class);
                break;
            case R.id.btn_my_friends:
                IntentUtils.toActivity(this, MyFriendsActivity.class);
                break;
            case R.id.btn_help_setting:
                IntentUtils.toActivity(this, HelpSettingActivity.class);
                break;
            case R.id.btn_my_rescue:
                // The rescue and request entries open the same screen and differ only in this
                // index.
                IntentUtils.toMyHelpActivity(this, 0);
                break;
            case R.id.btn_my_request:
                IntentUtils.toMyHelpActivity(this, 1);
                break;
            case R.id.btn_message:
                IntentUtils.toActivity(this, MessageActivity.class);
                break;
            case R.id.btn_my_collect:
                IntentUtils.toActivity(this, MyCollectActivity.class);
                break;
            case R.id.btn_my_post:
                IntentUtils.toMyPostActivity(this, 0);
                break;
            case R.id.btn_sign_in:
                IntentUtils.toActivity(this, SignInActivity.class);
                break;
            case R.id.btn_history:
                IntentUtils.toActivity(this, HistoryActivity.class);
                break;
            case R.id.btn_my_task:
                IntentUtils.toActivity(this, MyTaskActivity.class);
                break;
            case R.id.btn_ranking:
                IntentUtils.toActivity(this, RankingListActivity.class);
                break;
        }
    }
}

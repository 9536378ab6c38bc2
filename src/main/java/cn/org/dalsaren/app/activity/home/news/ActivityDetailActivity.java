/*
 * Shows one activity, fetched from the server by the id passed in the starting Intent, and lets
 * the user open the sponsor's profile or sign up. onCreate binds the views and calls initView,
 * which reads the id and calls getDetail. A successful reply is stored in activityInfo and
 * rendered by setActivityInfo. Signing up goes through a confirmation dialog in join, and a
 * success message posted to handler triggers getDetail again so the button shows the new state.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.ActivityDetailResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ActivityDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the activity id. If the extra is missing,
     * activityId stays null and is sent as the text null in the query.
     */
    public static final String TYPE_STR_ID="id_activity";
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.btn_join)
    Button btnJoin;

    private Context context;
    private String activityId;
    /**
     * Stays null until the first successful getDetail reply; the sponsor click checks for this
     * before using it.
     */
    private ActivityDetailResult.ActivityInfoBean activityInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        context=this;
        initView();
    }

    private void initView(){
        tvTitle.setText("活动详情");
        activityId=getIntent().getStringExtra(TYPE_STR_ID);

        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        getDetail();
    }

    private void setActivityInfo(){
        // Only the first picture path is shown. The join count gets 人 appended, so 12 is shown as
        // 12人.
        ImageViewUtils.displayImage(context,activityInfo.getPICPATH().get(0),ivImg);
        tvActivityTitle.setText(activityInfo.getTITLE());
        tvDate.setText(activityInfo.getSTARTDATE()+" 至 "+activityInfo.getENDDATE());
        tvAddress.setText(activityInfo.getADDRESS());
        tvSponsor.setText(activityInfo.getNICK_NAME());
        tvJoinNum.setText(activityInfo.getATTEND_NUM()+"人");
        tvDetail.setText(activityInfo.getCONTENT());

        // The button stays visible, but its text and enabled state follow a fixed priority: ended
        // beats attended, and attended beats being the publisher. Only when none of the three
        // flags is the string true is the button left enabled with the sign-up label. For example,
        // isEnd false and isAttend true gives the attended label, disabled. The string compares
        // also treat a null flag as not true.
        btnJoin.setVisibility(View.VISIBLE);
        //是否结束
        if("true".equals(activityInfo.getIsEnd())){
            btnJoin.setText("已结束");
            btnJoin.setEnabled(false);
        }else{//是否已报名
            if("true".equals(activityInfo.getIsAttend())){
                btnJoin.setText("已参与");
                btnJoin.setEnabled(false);
            }else if("true".equals(activityInfo.getIsPublish())){//是否是发布人
                btnJoin.setText("我是发起人");
                btnJoin.setEnabled(false);
            }else{
                btnJoin.setText("报名活动");
            }
        }
    }

    /**
     * 获取活动详情
     */
    private void getDetail(){
        String token=UserDao.getInstance(context).getToken();
        String route="api/membervoluation/single?" +
                "key=API_KEY_PLACEHOLDER" +
                "&token="+token +
                "&activityId="+activityId;

        // Both callbacks only touch the UI. An error shows a generic failure toast, and a reply
        // whose success field is not exactly true shows the server's message and leaves
        // activityInfo unchanged.
        ApiClient.getInstance().commonGet(route, new OkHttpClientManager.ResultCallback<ActivityDetailResult>() {
            @Override
            public void onError(Request request, Exception e,String error) {
                ToastUtil.showToast(context,"网络请求失败");
            }

            @Override
            public void onResponse(ActivityDetailResult response) {
                if("true".equals(response.getSuccess())){
                    activityInfo=response.getActivityInfo();
                    setActivityInfo();
                }else{
                    ToastUtil.showToast(context,response.getMessage());
                }
            }
        });
    }

    /**
     * Receives the outcome of the sign-up post. On MSG_BASE_POST_SUCCESS it reloads the detail;
     * any other message code is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case Msg.MSG_BASE_POST_SUCCESS:
                    getDetail();
                    break;
            }
        }
    };

    private void join(){
        // The post is sent only from the dialog's confirm listener. The dialog is dismissed first,
        // then BasePostUtil sends the save request and reports back through handler.
        DialogUtils.getInstance(context).showTipsDialog("报名了要记得如约参加活动喔", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance(context).dismiss();
                String route="api/memberactivity/save?" +
                        "key=API_KEY_PLACEHOLDER" +
                        "&activityId="+activityId;

                BasePostUtil.basePost(context,route,handler);
            }
        });
    }

    @OnClick({R.id.tv_sponsor, R.id.btn_join,R.id.iv_back})
    public void onViewClicked(View view) {
        // The three cases match the ids the binder attaches click listeners to; any other id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.tv_sponsor:
                // The sponsor is known only once the detail has arrived.
                if(activityInfo!=null){
                    IntentUtils.toFriendsInfoActivity(context,activityInfo.getMEMBER_ID());
                }
                break;
            case R.id.btn_join:
                join();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

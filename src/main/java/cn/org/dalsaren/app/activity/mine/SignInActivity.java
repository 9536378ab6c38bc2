/*
 * Shows the sign-in screen with the total and today's exp values, the consecutive-day count, and a
 * calendar grid labelled with the current year and month. getSignInData fetches the status and
 * rebuilds the calendar adapter from it. Tapping the sign-in row posts a sign-in through
 * BasePostUtil with the handler. The handler reacts to MSG_BASE_POST_SUCCESS by fetching again, so
 * the screen reflects the new state.
 */
package cn.org.dalsaren.app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.activity.home.FuZhiActivity;
import cn.org.dalsaren.app.adapter.CalendarGridAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.SignInDataResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.CalendarGridView;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_public_welfare_value)
    TextView tvPublicWelfareValue;
    @BindView(R.id.tv_sign_in_days)
    TextView tvSignInDays;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_add_public_welfare_value)
    TextView tvAddPublicWelfareValue;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.tv_use_shezhi)
    TextView tvUseShezhi;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.gv_calendar)
    CalendarGridView gvCalendar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private Context context;
    private CalendarGridAdapter adapter;

    /**
     * Only the base-post success message is handled; it reloads the sign-in data so the button and
     * calendar update after signing in.
     */
    private Handler handler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
            switch (msg.what){
                case Msg.MSG_BASE_POST_SUCCESS:
                    getSignInData();
                    break;
            }
      }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        context = this;
        initView();

    }

    private void initView() {
        tvTitle.setText("签到");
        // The request is asynchronous, so the empty adapter set below appears first and is
        // replaced when the response arrives.
        getSignInData();

        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // Calendar months are zero-based, hence the +1; for example, March gives 2 and is shown as
        // 3.
        tvYearMonth.setText(Calendar.getInstance().get(Calendar.YEAR)+"年"+(Calendar.getInstance().get(Calendar.MONTH)+1)+"月");

        List<Integer> list = new ArrayList<>();

        // Placeholder with no dates, zero days and a "false" sign state until getSignInData's
        // response replaces it.
        adapter = new CalendarGridAdapter(context, list, 0, "false");
        gvCalendar.setAdapter(adapter);
    }


    private void getSignInData(){
        String token = UserDao.getInstance(context).getToken();
        // The status request is identified by the stored user token in the query string.
        String postText = "api/membersign/list?key=YOUR_API_KEY&token="+token;

        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<SignInDataResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                // Failures show a toast, while a response whose success flag is not "true" changes
                // nothing on screen.
                ToastUtil.showToast(context,"网络请求失败");
            }

            @Override
            public void onResponse(SignInDataResult response) {
                if ("true".equals(response.getSuccess())){
                    // isSign equal to the string "true" means today's sign-in is done, so the
                    // label changes and the row is disabled to stop further taps.
                    tvSignIn.setText("true".equals(response.getIsSign())?"已签到":"签到");
                    llSignIn.setEnabled(!"true".equals(response.getIsSign()));
                    tvAddPublicWelfareValue.setText("+"+response.getTodayExp()+"公益值");
                    tvPublicWelfareValue.setText("当前公益值："+response.getTotalExp());
                    tvSignInDays.setText("连续签到："+response.getDays()+"天");

                    // A new adapter is built from the response's date list, day count and sign
                    // flag rather than updating the previous one.
                    adapter = new CalendarGridAdapter(context, response.getDateList(), response.getDays(), response.getIsSign());
                    gvCalendar.setAdapter(adapter);
                }
            }
        });
    }

    private void signIn(){
        String postText = "api/membersign/save?key=YOUR_API_KEY";
        // The handler passed here acts only on MSG_BASE_POST_SUCCESS, which reloads the sign-in
        // data.
        BasePostUtil.basePost(context,postText,handler);
    }

    @OnClick({R.id.iv_back, R.id.ll_sign_in, R.id.tv_use_shezhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sign_in:
                signIn();
                break;
            case R.id.tv_use_shezhi:
                // The tv_use_shezhi text opens FuZhiActivity.
                IntentUtils.toActivity(context, FuZhiActivity.class);
                break;
        }
    }
}

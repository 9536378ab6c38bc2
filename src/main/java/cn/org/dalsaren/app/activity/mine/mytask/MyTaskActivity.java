/*
 * Shows the signed-in user's daily task progress: the avatar, the public-benefit points offered
 * today, and the question and release counters. onCreate binds the views, then initView sets the
 * title, starts the task request and loads the avatar. The request's callback fills the counters
 * only when the server reports success. Clicks go to onViewClicked, which either closes the screen
 * or opens the user's post list with the today type.
 */
package cn.org.dalsaren.app.activity.mine.mytask;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.activity.mine.MyPostActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.MyTaskResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_task_score)
    TextView tvTaskScore;
    @BindView(R.id.tv_queston_total)
    TextView tvQuestonTotal;
    @BindView(R.id.tv_queston_counts)
    TextView tvQuestonCounts;
    @BindView(R.id.ll_queston)
    LinearLayout llQueston;
    @BindView(R.id.tv_release_total)
    TextView tvReleaseTotal;
    @BindView(R.id.tv_release_counts)
    TextView tvReleaseCounts;
    @BindView(R.id.ll_release_today)
    LinearLayout llReleaseToday;

    /**
     * Set to this in onCreate before initView runs, so the request callbacks and the image loader
     * get a non-null context.
     */
    private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        // Must come after setContentView, because the views are looked up in the layout that call
        // just set.
        ButterKnife.bind(this);
        context = this;

        initView();
    }

    private void initView() {
        tvTitle.setText("我的任务");
        getMyTask();
        ImageViewUtils.displayCircleImage(context, UserDao.getInstance(context).getHead(), ivHead);
    }

    private void getMyTask() {
        // Both callbacks cancel the progress bar, so it stays up only while the request is
        // pending.
        ProgressDialog.showProgressBar(context, "请稍后...");
        String token = UserDao.getInstance(context).getToken();
        // The token is read from UserDao on every call and appended as a query parameter.
        String postText = "api/membertask/myTask?key=YOUR_API_KEY&token=" + token;
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<MyTaskResult>() {
            @Override
            public void onError(Request request, Exception e, String errMsg) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MyTaskResult response) {
                ProgressDialog.cancelProgressBar();
                // success is compared as the string "true". Any other value, including null,
                // leaves the counters at their layout defaults and shows no message.
                if ("true".equals(response.getSuccess())) {
                    // Example: todayExperience 5 and totalExperience 20 display as
                    // "今日任务可获得公益值：5/20".
                    tvTaskScore.setText("今日任务可获得公益值：" + response.getTodayExperience() + "/" + response.getTotalExperience());
                    // Total and done counts sit in separate views, and the total carries the
                    // slash. A total of 10 with 3 right reads as "10/" followed by "3".
                    tvQuestonTotal.setText(response.getQuestionTotal() + "/");
                    // Appending "" turns the value into text, so setText never reads it as a
                    // resource id.
                    tvQuestonCounts.setText(response.getQuestionRights() + "");
                    tvReleaseTotal.setText(response.getPublishTotal() + "/");
                    tvReleaseCounts.setText(response.getPublishNum() + "");
                }
            }
        });
    }

    /**
     * Uses the same three ids that the view binder attaches click listeners to.
     */
    @OnClick({R.id.iv_back, R.id.ll_queston, R.id.ll_release_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_release_today:
                // Passes TYPE_POST_TODAY as the list type when opening MyPostActivity.
                IntentUtils.toMyPostActivity(context, MyPostActivity.TYPE_POST_TODAY);
                break;
        }
    }
}

/*
 * Shows a ranking screen: the signed-in user's own rank card at the top and a list of all members
 * below, inside an over-scrolling ScrollView. onCreate inflates the layout and binds views, then
 * initView fires two independent GET requests. Their callbacks fill the card and the list, or show
 * a toast on failure or when success is not "true". Tapping a list row opens that member's friend
 * page unless the row is the current user. The people tab switches its indicator on, while the
 * team tab only shows a not-yet-open message.
 */
package cn.org.dalsaren.app.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.RankngListAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.AllRankListResult;
import cn.org.dalsaren.app.http.result.MyRankInfoResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.NoScrollListView;

import com.squareup.okhttp.Request;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 类描述：杉树排行榜界面
 */
public class RankingListActivity extends BaseActivity {

    /**
     * Set in onCreate before initView, because both request callbacks and the item click handler
     * use it for toasts, images and navigation.
     */
    private Context context;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_need_score)
    TextView tvNeedScore;
    @BindView(R.id.tv_public_people)
    TextView tvPublicPeople;
    @BindView(R.id.tv_public_team)
    TextView tvPublicTeam;
    @BindView(R.id.iv_public_people)
    ImageView ivPublicPeople;
    @BindView(R.id.iv_public_team)
    ImageView ivPublicTeam;
    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.tv_my_nick_name)
    TextView tvMyNickName;
    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_my_star)
    TextView tvMyStar;
    @BindView(R.id.lv_ranking)
    NoScrollListView lvRanking;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Never changed in this class, so each load asks for the page starting at 0.
     */
    private int startNum = 0;   // 排行榜查询 分页开始的数字
    private RankngListAdapter adapter;
    private List<AllRankListResult.PageListBean> list;  //全部排名列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        // Must follow setContentView, because binding looks up views by id in the inflated layout
        // and throws if any are absent.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        getMyRankInfo();
        getAllRankList();
    }

    private void getMyRankInfo() {
        String token = UserDao.getInstance(context).getToken();
        String url = "api/member/singleRank?key=YOUR_API_KEY&token=" + token;

        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<MyRankInfoResult>() {

            @Override
            public void onError(Request request, Exception e, String errorString) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MyRankInfoResult response) {

                // Putting the literal first means a null success value counts as failure instead
                // of throwing.
                if ("true".equals(response.getSuccess())) {
                    ImageViewUtils.displayCircleImage(context, response.getRankInfo().getMPhoto(), ivMyHead);
                    tvMyNickName.setText(response.getRankInfo().getMName());
                    // Builds text such as "——第3名" when the rank is 3.
                    tvMyRanking.setText("——第" + response.getRankInfo().getMRank() + "名");
                    // Appending "" turns the value into a String so setText treats it as text. If
                    // the getter returns an int, a bare value would be read as a string resource
                    // id.
                    tvMyScore.setText(response.getRankInfo().getMIntegral() + "");
                    tvMyStar.setText(response.getRankInfo().getMExperience() + "");
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }

            }
        });
    }

    private void getAllRankList() {
        String url = "api/member/memberRank?key=YOUR_API_KEY&startNum=" + startNum;

        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<AllRankListResult>() {

            @Override
            public void onError(Request request, Exception e, String errorString) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(AllRankListResult response) {

                if ("true".equals(response.getSuccess())) {
                    // Each success replaces the list and the adapter outright rather than
                    // appending, so the click handler below reads whichever list was loaded last.
                    list = response.getPageList();
                    adapter = new RankngListAdapter(context, list);
                    lvRanking.setAdapter(adapter);
                    lvRanking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Rows whose ID matches the stored user id are ignored, so tapping
                            // your own row does nothing.
                            if (!list.get(position).getID().equals(UserDao.getInstance(context).getUserId())) {
                                IntentUtils.toFriendsInfoActivity(context, list.get(position).getID());
                            }

                        }
                    });
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_public_people, R.id.tv_public_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_public_people:
                ivPublicPeople.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the team indicator's layout space, so the tab row does not shift
                // when switching.
                ivPublicTeam.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_public_team:
                // The team tab leaves both indicators as they were.
                ToastUtil.showToast(context, "此功能暂未开放");
                break;
        }
    }
}

/*
 * Lists one content category chosen by the type_news extra. News, videos and safety hazards share
 * a paged RecyclerView with pull-to-refresh and scroll loading. First-aid knowledge replaces the
 * list with a ViewPager holding one KnowledgeListFragment per category fetched from the server.
 * The swipe and scroll listeners send refresh and load-more messages to one Handler, which calls
 * getData; getData picks the URL and result class by type and passes every reply to onPage. onPage
 * stores the sort bounds, replaces the list on refresh and appends it on load more.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.recycleview.NewsListRecycleAdapter;
import cn.org.dalsaren.app.adapter.recycleview.SafeListRecycleAdapter;
import cn.org.dalsaren.app.adapter.recycleview.VideoListRecycleAdapter;
import cn.org.dalsaren.app.bean.NewsListBean;
import cn.org.dalsaren.app.bean.SafeListBean;
import cn.org.dalsaren.app.bean.VideoListBean;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.fragment.KnowledgeListFragment;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.UrlConstants;
import cn.org.dalsaren.app.http.result.BaseResult;
import cn.org.dalsaren.app.http.result.NewsListResult;
import cn.org.dalsaren.app.http.result.SafeListResult;
import cn.org.dalsaren.app.http.result.VideoListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LoginUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表：type_news 0新闻 1视频 2急救知识 3安全隐患
 * 新闻、视频、安全隐患是一个下拉刷新、上滑加载的列表；急救知识每个分类一页KnowledgeListFragment
 */
public class NewsCategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key holding the category index; onCreate clamps values outside 0 to 3 to 0.
     */
    public static final String TYPE_STR_NEWS = "type_news";
    private static final String[] TITLES = {"新闻资讯", "公益视频", "急救知识", "安全隐患"};
    /**
     * Indexed by type. The knowledge slot is null because type 2 loads categories instead and
     * never calls getData.
     */
    private static final String[] LIST_URLS = {UrlConstants.URL_NEWS_LIST_NEW,
            UrlConstants.URL_PUBLICVIDEO_LISTFRESH, null, UrlConstants.URL_SAFE_LIST_NEW};

    private Context context;
    private int type;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private View llNoData;
    private ImageView ivToTop;
    private ViewPager viewPager;

    //列表数据，类型随type而定
    private List list = new ArrayList();
    /**
     * list is a raw List because it holds NewsListBean, VideoListBean or SafeListBean depending on
     * type. The adapter is built over that same list object, so appends made in onPage appear once
     * notifyItemRangeInserted is called.
     */
    private RecyclerView.Adapter adapter;
    //本次列表的最大、最小排序，加载更多时带上
    private int maxSort;
    /**
     * Both bounds are overwritten by every successful reply, a refresh included, so a load more
     * after a refresh continues from the first page's bounds.
     */
    private int minSort;

    // 1004下拉刷新 1005加载更多
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A refresh sends mode up with both bounds 0, asking for the first page whatever
                // came before; a load more sends the stored bounds.
                case Msg.MSG_REFRESH_LIST:
                    getData("up", 0, 0);
                    break;
                case Msg.MSG_LOAD_MORE:
                    getData("down", maxSort, minSort);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_category);
        context = this;
        type = getIntent().getIntExtra(TYPE_STR_NEWS, 0);
        // Clamping keeps TITLES, LIST_URLS and the type switches in range.
        if (type < 0 || type > 3) {
            type = 0;
        }
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llNoData = findViewById(R.id.ll_no_data);
        ivToTop = (ImageView) findViewById(R.id.iv_to_top);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);
        // 视频和安全隐患可以发布
        tvRight.setText("发布");
        // Only types 1 and 3 show the publish button. onClick opens the video poster for 1 and
        // PostNewsActivity otherwise.
        tvRight.setVisibility(type == 1 || type == 3 ? View.VISIBLE : View.GONE);
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivToTop.setOnClickListener(this);

        // For knowledge the list container is hidden and neither listener gets the Handler, so no
        // refresh or load-more message is sent for this type.
        if (type == 2) {
            findViewById(R.id.fl_list).setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            getKnowledgeTypes();
        } else {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // An adapter over the empty list is set up front so the RecyclerView has one before
            // the first reply; the refresh in onResume then replaces it.
            adapter = newAdapter(list);
            recyclerView.setAdapter(adapter);
            // Besides the Handler for load more, the scroll listener receives the refresh layout
            // and the to-top button; onClick hides that button after jumping to position 0.
            recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都从第一页刷新，发布、评论、点赞后的数据随之更新
        if (type != 2) {
            // The spinner is switched on by hand because this load is not started by a pull;
            // onPage or onFailure turns it off.
            swipeRefresh.setRefreshing(true);
            getData("up", 0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the news adapter gets onPauseVideo, but every player is then released through
        // JCVideoPlayer whatever the type.
        if (adapter instanceof NewsListRecycleAdapter) {
            ((NewsListRecycleAdapter) adapter).onPauseVideo();
        }
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (JCVideoPlayer.backPress()) {
            // A true result from backPress means the player has handled the press, so the screen
            // stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                // Publishing needs a logged-in user; the post screen opens only when
                // checkLoginDialog returns true.
                if (LoginUtil.checkLoginDialog(context)) {
                    IntentUtils.toActivity(context, type == 1 ? PostVideoNewsActivity.class : PostNewsActivity.class);
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.Adapter newAdapter(List data) {
        // Type 0, and any other unmatched type, gets the news adapter. The unchecked casts rely on
        // data holding the bean class that matches type.
        switch (type) {
            case 1:
                return new VideoListRecycleAdapter(context, (List<VideoListBean>) data);
            case 3:
                return new SafeListRecycleAdapter(context, (List<SafeListBean>) data);
            default:
                return new NewsListRecycleAdapter(context, (List<NewsListBean>) data);
        }
    }

    /**
     * mode up：第一页（刷新），down：排序小于minSort的下一页
     */
    private void getData(final String mode, int max, int min) {
        // For example, a news load more with maxSort 120 and minSort 101 gives the news URL with
        // mode=down&maxSort=120&minSort=101.
        String url = LIST_URLS[type] + "?key=YOUR_API_KEY&mode=" + mode + "&maxSort=" + max + "&minSort=" + min;
        // The branches differ only in the result class parsed, and each ends in onFailure or
        // onPage. Type 2 matches no case and makes no request.
        switch (type) {
            case 0:
                ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<NewsListResult>() {
                    @Override
                    public void onError(Request request, Exception e, String error) {
                        onFailure();
                    }

                    @Override
                    public void onResponse(NewsListResult r) {
                        onPage(mode, r, r.getMaxSort(), r.getMinSort(), r.getPageList());
                    }
                });
                break;
            case 1:
                ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<VideoListResult>() {
                    @Override
                    public void onError(Request request, Exception e, String error) {
                        onFailure();
                    }

                    @Override
                    public void onResponse(VideoListResult r) {
                        onPage(mode, r, r.getMaxSort(), r.getMinSort(), r.getPageList());
                    }
                });
                break;
            case 3:
                ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<SafeListResult>() {
                    @Override
                    public void onError(Request request, Exception e, String error) {
                        onFailure();
                    }

                    @Override
                    public void onResponse(SafeListResult r) {
                        onPage(mode, r, r.getMaxSort(), r.getMinSort(), r.getPageList());
                    }
                });
                break;
        }
    }

    private void onFailure() {
        swipeRefresh.setRefreshing(false);
        ToastUtil.showToast(context, "网络请求失败");
    }

    @SuppressWarnings("unchecked")
    private void onPage(String mode, BaseResult result, int max, int min, List page) {
        // The spinner is stopped before the success check, so a failed reply does not leave it
        // running.
        swipeRefresh.setRefreshing(false);
        if (!"true".equals(result.getSuccess())) {
            ToastUtil.showToast(context, result.getMessage());
            return;
        }
        // The bounds are stored only after a successful reply, so a failed one keeps the previous
        // bounds for the next load more.
        maxSort = max;
        minSort = min;
        // A missing pageList counts as an empty page. On refresh that leaves an empty list; on
        // load more the list is left unchanged and the current adapter shows its end marker.
        if (page == null) {
            page = new ArrayList();
        }
        if ("up".equals(mode)) {
            // 刷新：换一个新的列表和adapter
            list = page;
            // A refresh stores the page itself as list and builds a new adapter over it, so later
            // appends go into the same list the adapter reads.
            adapter = newAdapter(list);
            recyclerView.setAdapter(adapter);
        } else if (page.size() == 0) {
            //没有更多数据了
            if (adapter instanceof NewsListRecycleAdapter) {
                ((NewsListRecycleAdapter) adapter).showLoadEnd(true);
            } else if (adapter instanceof VideoListRecycleAdapter) {
                ((VideoListRecycleAdapter) adapter).showLoadEnd(true);
            } else {
                ((SafeListRecycleAdapter) adapter).showLoadEnd(true);
            }
        } else {
            // For example, with 10 items shown and a 10-item page arriving, start is 10, the list
            // grows to 20, and positions 10 to 19 are announced as inserted.
            int start = list.size();
            list.addAll(page);
            adapter.notifyItemRangeInserted(start, page.size());
        }
        // The no-data view follows the list size after every successful reply and is visible
        // whenever the list is empty.
        llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 急救知识分类，每个分类一页
     */
    private void getKnowledgeTypes() {
        ApiClient.getInstance().commonGet(UrlConstants.URL_KNOWLEDGE_CATEGORY + "?key=YOUR_API_KEY",
                new OkHttpClientManager.ResultCallback<JSONObject>() {
                    @Override
                    public void onError(Request request, Exception e, String error) {
                        ToastUtil.showToast(context, "网络请求失败");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // pageList is read before the success check; a missing array is handled
                        // like a failure and shows the server message.
                        JSONArray types = response.getJSONArray("pageList");
                        if (!"true".equals(response.getString("success")) || types == null) {
                            ToastUtil.showToast(context, response.getString("message"));
                            return;
                        }
                        final List<String> ids = new ArrayList<>();
                        final List<String> names = new ArrayList<>();
                        // ids and names are filled in step, so pager position i maps to the ID and
                        // NAME of the same entry.
                        for (int i = 0; i < types.size(); i++) {
                            ids.add(types.getJSONObject(i).getString("ID"));
                            names.add(types.getJSONObject(i).getString("NAME"));
                        }
                        // An empty category list only shows a toast; the pager still gets an
                        // adapter with zero pages.
                        if (ids.isEmpty()) {
                            ToastUtil.showToast(context, "暂无分类");
                        }
                        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // Fragments are created on demand by position from the captured
                                // final lists.
                                return KnowledgeListFragment.newInstance(ids.get(position));
                            }

                            @Override
                            public int getCount() {
                                return ids.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return names.get(position);
                            }
                        });
                    }
                });
    }
}

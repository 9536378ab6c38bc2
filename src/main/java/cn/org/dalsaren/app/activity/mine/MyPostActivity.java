/*
 * Shows the signed-in user's posts in a paged list, either all of them or only today's, chosen by
 * an intent extra. initView picks the endpoint path and title and requests the first page. After
 * that, the handler turns refresh and load-more messages into further getData calls, and it is the
 * handler given to the swipe-refresh and scroll listeners. getData's callback either replaces the
 * list and adapter (refresh) or appends a page to the existing list (load more). startNum carries
 * the server's next offset between calls.
 */
package cn.org.dalsaren.app.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.recycleview.MyPostRecycleAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.MyPostListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyPostActivity extends BaseActivity {
    /**
     * Intent extra key that selects which post list to show; its value is compared against the two
     * constants below.
     */
    public static final String TYPE_MY_POST = "type_my_post";
    public static final int TYPE_POST_ALL = 0;
    public static final int TYPE_POST_TODAY = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Context context;
    private MyPostRecycleAdapter adapter;
    private int type;
    /**
     * Offset sent on load-more requests; overwritten from each successful response and not used by
     * refresh, which always sends 0.
     */
    private int startNum = 0;
    /**
     * Endpoint path chosen in initView; getData appends the query string to it.
     */
    private String url;
    /**
     * After a refresh this is the same list the adapter was built on, so load-more appends to it
     * in place and then notifies the adapter.
     */
    private List<MyPostListResult.PageListBean> list = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_REFRESH_LIST:
                    // A refresh always restarts from offset 0.
                    getData(Msg.MSG_REFRESH_LIST, 0);
                    break;
                case Msg.MSG_LOAD_MORE:
                    getData(Msg.MSG_LOAD_MORE, startNum);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        initRecyclerView();
        // A missing extra falls back to all posts; a value matching neither case leaves url unset
        // and requests nothing.
        type = getIntent().getIntExtra(TYPE_MY_POST, TYPE_POST_ALL);
        switch (type) {
            case TYPE_POST_ALL:
                tvTitle.setText("我的发布");
                url = "api/memberpublish/listAll";
                getData(Msg.MSG_REFRESH_LIST, 0);
                break;
            case TYPE_POST_TODAY:
                tvTitle.setText("今日发布");
                url = "api/memberpublish/listToday";
                getData(Msg.MSG_REFRESH_LIST, 0);
                break;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Both listeners get this activity's handler, whose messages lead back to getData.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
    }

    /**
     * The parameter type is the message kind, not the field of the same name, so onResponse
     * compares it with the message constants.
     */
    private void getData(final int type, int num) {
        String token = UserDao.getInstance(context).getToken();
        String postText = url + "?key=YOUR_API_KEY&token=" + token + "&startNum=" + num;
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<MyPostListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                // The spinner is stopped in both callbacks, so it ends whether the request fails
                // or succeeds.
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MyPostListResult response) {
                swipeRefresh.setRefreshing(false);
                if ("true".equals(response.getSuccess())) {
                    startNum = response.getStartNum();
                    if (type == Msg.MSG_REFRESH_LIST) {
                        // Refresh replaces the list with the response page and builds a new
                        // adapter over it, dropping items from earlier pages.
                        list = response.getPageList();
                        adapter = new MyPostRecycleAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                    } else if (type == Msg.MSG_LOAD_MORE) {
                        // An empty page marks the end of the list in the adapter instead of
                        // inserting anything.
                        if (response.getPageList().size() == 0) {
                            adapter.showLoadEnd(true);
                        } else {
                            // The count is taken before adding, so the insert range starts right
                            // after the old items; for example, a count of 10 with a 5-item page
                            // notifies positions 10 to 14.
                            int count = adapter.getItemCount();
                            list.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(count, response.getPageList().size());
                        }
                    }

                    // Shows the no-data view whenever the list is empty after either kind of
                    // successful load.
                    llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                // Hides the to-top button right away, since the list is back at its first item.
                ivToTop.setVisibility(View.GONE);
                break;
        }
    }
}

/*
 * Shows the user's system notices in a paged list with pull-to-refresh and load-more. The refresh
 * and scroll listeners are given the handler, and its MSG_REFRESH_LIST and MSG_LOAD_MORE cases
 * call getData with mode up or down. getData sends the stored token, the mode and sort in a GET
 * query. An up reply replaces the list and builds a new adapter, a down reply appends to the
 * current list, and the empty-state view follows the resulting list size.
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
import cn.org.dalsaren.app.adapter.recycleview.MyMessageRecycleAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.MessageListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：消息记录
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    private Context context;
    /**
     * Sent as the sort parameter on every request; nothing in this class changes it from 0.
     */
    private int sort = 0;
    /**
     * Replaced by the page in each up reply and extended by each non-empty down reply.
     */
    private List<MessageListResult.PageListBean> list = new ArrayList<>();
    private MyMessageRecycleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        tvTitle.setText("系统通知");
        initRecyclerView();
        // The initial load uses mode up, so the first successful reply builds the adapter.
        getData("up");
    }

    private void initRecyclerView() {
        // Both listeners report back only through handler messages, so all loading goes through
        // getData.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
    }

    private void getData(final String mode) {
        String token = UserDao.getInstance(context).getToken();
        // For example, mode up with sort 0 ends the query in &mode=up&sort=0.
        String postText = "api/message/list?key=YOUR_API_KEY&token=" + token + "&mode=" + mode + "&sort=" + sort;
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<MessageListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                // The refresh spinner is stopped on both outcomes so a failed request does not
                // leave it spinning.
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MessageListResult response) {
                swipeRefresh.setRefreshing(false);
                if ("true".equals(response.getSuccess())) {
                    if ("up".equals(mode)) {
                        list = response.getPageList();
                        adapter = new MyMessageRecycleAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An empty down page marks the end in the adapter instead of inserting
                        // anything.
                        if (response.getPageList().size() == 0) {
                            adapter.showLoadEnd(true);
                        } else {
                            // The count is read before appending so the insert notice starts at
                            // the old end; if the adapter reports 10 and the page has 5 items,
                            // positions 10 to 14 are announced.
                            int lastSize = adapter.getItemCount();
                            list.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(lastSize, response.getPageList().size());
                        }
                    }
                    // Evaluated after either branch, so the empty view shows only when the list
                    // holds no items.
                    llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    /**
     * 消息处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refresh calls getData with mode up, which replaces the list; load-more uses mode
            // down, which appends to it.
            switch (msg.what) {
                case Msg.MSG_REFRESH_LIST:
                    // 下拉刷新
                    getData("up");
                    break;
                case Msg.MSG_LOAD_MORE:
                    // 加载更多
                    getData("down");
                    break;
            }
        }
    };

    /**
     * 监听UI事件
     */
    @OnClick({R.id.iv_back, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_top:
                // Jumps to the top without animation and hides the icon; the scroll listener was
                // also given ivToTop.
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}

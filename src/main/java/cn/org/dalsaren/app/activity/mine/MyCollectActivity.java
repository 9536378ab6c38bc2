/*
 * Shows the signed-in user's collected items as a paged list with pull-to-refresh, scroll-driven
 * loading, a back-to-top button and an edit mode for deleting selected items. getCollectList
 * fetches a page on every resume and on Handler messages; the Handler is passed to the swipe
 * listener, the scroll listener and the delete post. A refresh replaces list and rebuilds the
 * adapter, while a load-more appends a page. startNum is taken from each successful response.
 * delete reads the selected ids from the current adapter, joins them with commas and posts them
 * after the user confirms.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.recycleview.MyCollectListRecycleAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.MyCollectListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Set to this activity in onCreate; used for adapters, toasts, dialogs and UserDao.
     */
    private Context context;

    private MyCollectListRecycleAdapter adapter;
    /**
     * Passed to every new adapter, so a refresh keeps the mode the user chose.
     */
    private boolean isEdit = false;

    /**
     * Offset for the next load-more request, overwritten from each successful response rather than
     * counted locally.
     */
    private int startNum = 0;
    /**
     * Refresh replaces this reference and builds a new adapter around it, while load-more appends
     * to the list the current adapter was given.
     */
    private List<MyCollectListResult.PageListBean> list = new ArrayList<>();
    /**
     * Filled from the adapter when delete runs, then read later by the confirm dialog's click
     * listener.
     */
    private List<String> collectList = new ArrayList<>();

    // 1004: refresh, 1005: load more, 1006: delete succeeded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_REFRESH_LIST:
                    getCollectList(Msg.MSG_REFRESH_LIST, 0);
                    break;
                case Msg.MSG_LOAD_MORE:
                    // Load-more continues from the offset the last successful response returned.
                    getCollectList(Msg.MSG_LOAD_MORE, startNum);
                    break;
                case Msg.MSG_BASE_POST_SUCCESS:
                    // Reloads from offset 0 instead of removing rows locally, so the list shows
                    // what the server holds after the delete.
                    getCollectList(Msg.MSG_REFRESH_LIST, 0);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Binding must follow setContentView so the lookups find this layout; initView then relies
        // on the bound fields.
        ButterKnife.bind(this);

        context = this;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading in onResume fetches the first page each time the screen returns, replacing any
        // pages loaded before.
        getCollectList(Msg.MSG_REFRESH_LIST, 0);
    }

    private void initView() {
        tvTitle.setText("我的收藏");
        tvRight.setText("编辑");

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Both listeners get the handler and start loads through its messages; the scroll listener
        // also receives swipeRefresh and ivToTop.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler,
                swipeRefresh, ivToTop));
    }

    private void setEdit() {
        // The adapter is rebuilt from context, list and the new flag only, so selections held by
        // the previous adapter are not carried over.
        isEdit = !isEdit;

        adapter = new MyCollectListRecycleAdapter(context, list, isEdit);
        recyclerView.setAdapter(adapter);

        if (isEdit) {
            tvRight.setText("取消");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            tvRight.setText("编辑");
            btnDelete.setVisibility(View.GONE);
        }
    }

    //== Request Data ==//
    
    private void getCollectList(final int type, int num) {
        // The token is read from UserDao on each request.
        String token = UserDao.getInstance(context).getToken();

        String method = "api/membercollect/list?key=YOUR_API_KEY"
                + "&token=" + token
                + "&startNum=" + num;

        ApiClient.getInstance().commonGet(method + "&startNum=" + num, new OkHttpClientManager.ResultCallback<MyCollectListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                // Both callbacks stop the refresh spinner, so a failed or rejected request does
                // not leave it running.
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MyCollectListResult response) {
                swipeRefresh.setRefreshing(false);

                // success is compared as the string "true"; any other value, null included, shows
                // the server's message and leaves the list unchanged.
                if ("true".equals(response.getSuccess())) {
                    startNum = response.getStartNum();

                    if (type == Msg.MSG_REFRESH_LIST) {
                        list = response.getPageList();

                        adapter = new MyCollectListRecycleAdapter(context, list, isEdit);
                        recyclerView.setAdapter(adapter);
                    } else if (type == Msg.MSG_LOAD_MORE) {
                        // An empty page on load-more only marks the end on the adapter and leaves
                        // list as it was.
                        if (response.getPageList().size() == 0) {
                            adapter.showLoadEnd(true);
                        } else {
                            // Counted before addAll so the insert starts after the existing rows,
                            // e.g. 10 rows shown and 5 returned gives notifyItemRangeInserted(10,
                            // 5).
                            int count = adapter.getItemCount();

                            list.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(count, response.getPageList().size());
                        }
                    }

                    // Runs after either branch, so the empty view appears whenever list ends up
                    // with no rows.
                    llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });

    }
    
    private void delete() {
        collectList = adapter.getCollectList();

        // Nothing is selected, so no dialog opens and no request is sent.
        if (collectList.size() == 0) {
            ToastUtil.showToast(context, "未选中删除项");
            return;
        }

        DialogUtils.getInstance(context).showTipsDialog("确定删除收藏吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance(context).dismiss();

                String collectDelete = "";

                // Joins the ids with commas, e.g. "a", "b", "c" becomes "a,b,c"; the first id is
                // taken alone so there is no leading comma.
                for (int i = 0; i < collectList.size(); i++) {
                    if (i == 0) {
                        collectDelete = collectList.get(i);
                    } else {
                        collectDelete = collectDelete + "," + collectList.get(i);
                    }
                }

                String method = "api/membercollect/delete";
                String parameter = "key=YOUR_API_KEY" + "&collectList=" + collectDelete;

                // The handler passed here is where the post's success message arrives, which
                // reloads the list from offset 0.
                BasePostUtil.basePost(context, method + "?" + parameter, handler);
            }
        });
    }

    /**
     * All four ids route here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_to_top, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                setEdit();
                break;
            case R.id.iv_to_top:
                // After the jump to the first row the button is hidden at once.
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
            case R.id.btn_delete:
                delete();
                break;
        }
    }
}

package cn.org.dalsaren.app.activity.mine.help;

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
import cn.org.dalsaren.app.adapter.recycleview.MyHelpRecycleAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.MyHelpListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyHelpActivity extends BaseActivity {

    /**
     * Intent extra key read in initView; if the extra is missing, the type falls back to
     * TYPE_HELP.
     */
    public static final String TYPE_STR_HELP = "type_help";
    public static final int TYPE_HELP = 0;      //我的救助的标记
    public static final int TYPE_FOR_HELP = 1;  //求助的标记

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

    private MyHelpRecycleAdapter adapter;
    /**
     * Handed to the adapter. After a refresh it holds the list returned by getPageList, and
     * load-more appends to it so the adapter sees the new rows.
     */
    private List<MyHelpListResult.PageListBean> list = new ArrayList<>();
    private Context context;
    /**
     * Paging cursor. Each successful response overwrites it with the server's startNum, and the
     * next load-more sends it back; a response carrying 10 makes the next page request use
     * startNum=10.
     */
    private int startNum = 0;
    private String url;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_help);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 对recycleView等组件初始化,获取数据,设置数据
     */
    private void initView() {
        initRecyclerView();
        // A type other than the two constants matches no case, so url stays null and no request is
        // sent.
        type = getIntent().getIntExtra(TYPE_STR_HELP, TYPE_HELP);
        switch (type) {
            case TYPE_HELP:
                tvTitle.setText("我的救助");
                url = "api/urgenthelpattended/list";
                getData(Msg.MSG_REFRESH_LIST, 0);
                break;
            case TYPE_FOR_HELP:
                tvTitle.setText("我的求助");
                url = "api/urgenthelp/list";
                getData(Msg.MSG_REFRESH_LIST, 0);
                break;
        }
    }

    // 1004: 首次加载, 1005: 加载更多, 1006: 关闭对话框后重新加载
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A refresh and a dialog success both restart at offset 0, while load-more continues
            // from the cursor saved by the last response.
            switch (msg.what) {
                case Msg.MSG_REFRESH_LIST:
                    getData(Msg.MSG_REFRESH_LIST, 0);
                    break;
                case Msg.MSG_LOAD_MORE:
                    // 开始获取下一页数据
                    getData(Msg.MSG_LOAD_MORE, startNum);
                    break;
                case Msg.MSG_BASE_POST_SUCCESS:
                    // 关掉对话框后重新获取数据
                    DialogUtils.getInstance(context).dismiss();
                    getData(Msg.MSG_REFRESH_LIST, 0);
                    break;
            }
        }
    };

    /**
     * 对recyclerView进行初始化设置
     */
	private void initRecyclerView() {
	    // 给swipeRefresh设置刷新监听
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
		// 给recyclerView设置布局样式，这里在代码里设置
    	recyclerView.setLayoutManager(new LinearLayoutManager(context));
    	// 给recyclerView设置滑动监听
    	recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
	}

    /**
     * 获取数据的统一方法,初次获取数据和滑动加载更多都是这个方法,网络错误,关闭刷新框
     * 判断返回状态,正常就进行不同逻辑的适配器设置填充数据<br/>
     * 局部刷新使用notifyItemRangeInsert()方法<br/>
     */
    private void getData(final int handlerType, final int startNum) {
        String token = UserDao.getInstance(context).getToken();
        // Builds a relative GET path. The parameter startNum hides the field of the same name,
        // which is why the callback writes MyHelpActivity.this.startNum.
        String posttext = url + "?key=YOUR_API_KEY&token=" + token + "&startNum=" + startNum;
        ApiClient.getInstance().commonGet(posttext, new OkHttpClientManager.ResultCallback<MyHelpListResult>() {
            @Override
            public void onError(Request request, Exception e,String error) {
                // The spinner is stopped on failure too, so a failed pull-to-refresh does not keep
                // spinning.
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MyHelpListResult response) {
                swipeRefresh.setRefreshing(false);
                // success is compared with the string "true"; any other value, null included,
                // shows the server's message instead.
                if ("true".equals(response.getSuccess())) {
                    MyHelpActivity.this.startNum = response.getStartNum();
                    if (handlerType == Msg.MSG_REFRESH_LIST) {
                        // A refresh drops earlier pages: list now refers to the returned page, and
                        // a new adapter is built on it with the current type and handler.
                        list = response.getPageList();
                        adapter = new MyHelpRecycleAdapter(context, list, type, handler);
                        recyclerView.setAdapter(adapter);
                    } else if (handlerType == Msg.MSG_LOAD_MORE) {
                        if (response.getPageList().size() == 0) {
                            // An empty page means there is no more data; the adapter is told to
                            // show its end state and list is left unchanged.
                            adapter.showLoadEnd(true);
                        } else {
                            // The count is read before appending so the insert range starts at the
                            // old end; with 10 existing items and a page of 5, positions 10
                            // through 14 are notified.
                            int count = adapter.getItemCount();
                            list.addAll(response.getPageList());
                            //用这个只进行局部刷新
                            adapter.notifyItemRangeInserted(count, response.getPageList().size());
                        }
                    }
                    // Runs after both refresh and load-more, so the no-data layout appears only
                    // when list is empty after the update.
                    llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    /**
     * 返回按钮和回到顶部按钮的点击处理
     */
    @OnClick({R.id.iv_back, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_top:
                // Jumps to the top at once, without animation, and hides the icon straight away;
                // the scroll listener also holds ivToTop.
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
        }

    }

}

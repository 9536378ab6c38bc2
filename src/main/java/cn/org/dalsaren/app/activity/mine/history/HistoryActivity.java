package cn.org.dalsaren.app.activity.mine.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.recycleview.HistoryNoteRecycleAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.HistoryNoteListResult;
import cn.org.dalsaren.app.http.result.HistoryYearListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_year)
    TagFlowLayout tabYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;

    /**
     * The same list object lives for the whole screen; a refresh clears and refills it rather than
     * replacing it.
     */
    private List<HistoryNoteListResult.PageListBean> noteList = new ArrayList<>();
    private HistoryNoteRecycleAdapter adapter;
    private TagAdapter tabAdapter;
    private int startNum = 0;
    /**
     * Together with selectYear this is the current filter. Every request reads both, so load-more
     * pages follow whichever tab was chosen last.
     */
    private String selectUrl = "api/memberrecord/listAll";
    private String selectYear = "";
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    /**
     * 对界面进行初始化
     */
    private void initView() {
        tvTitle.setText("善行记录");
        // The request is asynchronous, so the listeners and the empty adapter below are set up
        // before any years or records arrive.
        getHistoryYear();
        // 给swipeRefresh设置刷新监听
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        // 给recyclerView设置布局样式，这里在代码里设置
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 设置适配器
        adapter = new HistoryNoteRecycleAdapter(context, noteList);
        // Creating the adapter here means it already exists when the load-more branch calls
        // getItemCount, even before the first refresh has finished.
        recyclerView.setAdapter(adapter);
        // 给recyclerView设置滑动监听
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));

    }

    /**
     * 这里用来初始化tab的年份
     */
    private void setTabYear(final List<String> list) {
        List<String> tagValue = new ArrayList<>();
        // Index 0 always holds "全部", so each year is shifted one place to the right: years at list
        // indices 0 and 1 appear as tags 1 and 2.
        tagValue.add(0, "全部");
        for (int i = 0; i < list.size(); i++) {
            tagValue.add(list.get(i));
        }
        tabAdapter = new TagAdapter<String>(tagValue) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tab_history_year, tabYear, false);
                tv.setText(s);
                return tv;
            }
        };
        tabYear.setAdapter(tabAdapter);
        tabYear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    // 选择全部时 显示全部记录  查询所有记录接口
                    selectYear = "";
                    selectUrl = "api/memberrecord/listAll";
                    getHistoryNoteList(0, Msg.MSG_REFRESH_LIST);
                } else {
                    // 选择指定年份显示该年的记录 根据指定年份查询记录接口
                    selectYear = list.get(position - 1);
                    selectUrl = "api/memberrecord/listYear";
                    getHistoryNoteList(0, Msg.MSG_REFRESH_LIST);
                }
                return false;
            }
        });
        // 设置默认选中的tab第1个--"全部"
        tabAdapter.setSelectedList(0);
        // 请求第一页记录
        getHistoryNoteList(0, Msg.MSG_REFRESH_LIST);
    }

    /**
     * 请求善行记录的统一方法, type为1004时首次加载, 1005时加载更多
     */
    private void getHistoryNoteList(final int num, final int type) {
        String token = UserDao.getInstance(context).getToken();
        String memberId = UserDao.getInstance(context).getUserId();
        // The query always carries memberId and year, whatever endpoint selectUrl holds. num is 0
        // for a refresh or the saved startNum for load-more.
        String posttext = selectUrl + "?key=YOUR_API_KEY&token=" + token + "&memberId=" + memberId + "&year=" + selectYear + "&startNum=" + num;
        ApiClient.getInstance().commonGet(posttext, new OkHttpClientManager.ResultCallback<HistoryNoteListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(HistoryNoteListResult response) {
                swipeRefresh.setRefreshing(false);
                // Only a "true" success string changes the list; any other response leaves the
                // list as it was and shows no message.
                if ("true".equals(response.getSuccess())) {
                    // Saved for the handler's next load-more; a response carrying 20 makes the
                    // next page request use startNum=20.
                    startNum = response.getStartNum();
                    if (type == Msg.MSG_REFRESH_LIST) {
                        noteList.clear();
                        noteList.addAll(response.getPageList());
                        // Builds a new adapter around the refilled noteList instead of notifying
                        // the existing one.
                        adapter = new HistoryNoteRecycleAdapter(context, noteList);
                        recyclerView.setAdapter(adapter);
                    } else if (type == Msg.MSG_LOAD_MORE) {
                        if (response.getPageList().size() == 0) {
                            adapter.showLoadEnd(true);
                        } else {
                            // The count is taken before appending; with 10 rows and a page of 8,
                            // positions 10 to 17 are reported as inserted.
                            int count = adapter.getItemCount();
                            noteList.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(count, response.getPageList().size());
                        }
                    }
                    // Checked after either branch, so the no-data layout shows only when noteList
                    // ends up empty.
                    llNoData.setVisibility(noteList.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取所有年份
     */
    private void getHistoryYear() {
        String token = UserDao.getInstance(context).getToken();
        String memberId = UserDao.getInstance(context).getUserId();
        String posttext = "api/memberrecord/allYear?key=YOUR_API_KEY&token=" + token + "&memberId=" + memberId;
        ApiClient.getInstance().commonGet(posttext, new OkHttpClientManager.ResultCallback<HistoryYearListResult>() {
            @Override
            public void onError(Request request, Exception e,String error) {
                // A failure here only shows a toast. This request never touches the swipe spinner,
                // so there is nothing to stop.
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(HistoryYearListResult response) {
                if ("true".equals(response.getSuccess())) {
                    setTabYear(response.getPageList());
                }
            }
        });
    }

    /**
     * 初始化handler
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Both messages reuse the current selectUrl and selectYear; a refresh restarts at 0
            // and load-more continues from startNum.
            switch (msg.what){
                case Msg.MSG_REFRESH_LIST :
                    getHistoryNoteList(0, Msg.MSG_REFRESH_LIST);
                    break;
                case Msg.MSG_LOAD_MORE :
                    getHistoryNoteList(startNum, Msg.MSG_LOAD_MORE);
                    break;
            }
        }
    };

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
                // Jumps to the first row at once and hides the icon; the scroll listener also
                // holds ivToTop.
                recyclerView.scrollToPosition(0);
                ivToTop.setVisibility(View.GONE);
                break;
        }
    }
}

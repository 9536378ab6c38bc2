/*
 * Shows one comment at the top and a paged list of its replies below. onCreate reads the comment
 * and a source type from the intent, fills the header and picks the reply endpoint; onResume
 * reloads the first page each time the screen returns. The pull-to-refresh and scroll listeners
 * post refresh and load-more messages to the handler, which calls getReplyList. A successful
 * response either replaces the list with a new adapter or appends to it, and updates startNum for
 * the next page. list, adapter, startNum and postText are shared between these steps.
 */
package cn.org.dalsaren.app.activity.home.news;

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
import cn.org.dalsaren.app.adapter.recycleview.ReplyListRecycleAdapter;
import cn.org.dalsaren.app.bean.CommentListBean;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.CommentListResult;
import cn.org.dalsaren.app.listener.RecycleOnScrollListener;
import cn.org.dalsaren.app.listener.SwipeRefreshListener;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ReplyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    //用户头像
    @BindView(R.id.iv_img)
    ImageView ivImg;
    //用户昵称
    @BindView(R.id.tv_name)
    TextView tvName;
    //用户评论内容
    @BindView(R.id.tv_comment)
    TextView tvComment;
    //评论时间
    @BindView(R.id.tv_date)
    TextView tvDate;
    //回复个数
    @BindView(R.id.tv_reply_num)
    TextView tvReplyNum;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    //被回复的评论
    private CommentListBean commentListBean;
    /**
     * Intent key for the serializable comment whose replies are shown; initView calls methods on
     * it directly, so it must be present.
     */
    public static final String STR_INFO_COMMENT = "info_comment";

    //http数据集合
    private List<CommentListBean> list = new ArrayList<>();
    //添加数据起始位置
    private int startNum = 0;
    private Context context;
    private ReplyListRecycleAdapter adapter;
    /**
     * Intent key for the source type; a missing extra reads as 0.
     */
    public static final String TYPE_STR_FROM = "type_from";
    private int from;
    /**
     * Base request URL with the commentId; each call adds its own startNum.
     */
    private String postText;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_REFRESH_LIST:                      //下拉刷新
                    // Refresh always starts from 0, whatever startNum holds.
                    getReplyList(Msg.MSG_REFRESH_LIST, 0);
                    break;
                case Msg.MSG_LOAD_MORE:                      //加载更多
                    // Load-more continues from startNum, the offset the last page returned.
                    getReplyList(Msg.MSG_LOAD_MORE, startNum);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_info);
        ButterKnife.bind(this);
        context = this;

        initView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so the first load happens here, and returning to the screen
        // loads the first page again.
        getReplyList(Msg.MSG_REFRESH_LIST, 0);
    }

    private void initView() {
        tvTitle.setText("评论详情");
        tvRight.setText("回复");
        commentListBean = (CommentListBean) getIntent().getSerializableExtra(STR_INFO_COMMENT);
        from = getIntent().getIntExtra(TYPE_STR_FROM, 0);
        ImageViewUtils.displayCircleImage(context, commentListBean.getPHOTO(), ivImg);
        tvName.setText(commentListBean.getNICK_NAME());
        tvComment.setText(commentListBean.getCONTENT());
        tvDate.setText(commentListBean.getADDTIME());
        // Going by the endpoint paths, 0 is news, 1 is public video, 2 is first aid and 3 is a
        // safety report. Any other value leaves postText unset.
        switch (from) {
            case Constants.FROM_TYPE_NEWS:
                postText = "api/newscomment/listReply?key=YOUR_API_KEY&commentId=" + commentListBean.getID();
                break;
            case Constants.FROM_TYPE_VIDEO:
                postText = "api/publicvideocomment/listReply?key=YOUR_API_KEY&commentId=" + commentListBean.getID();
                break;
            case Constants.FROM_TYPE_KNOELEDGE:
                postText = "api/firstaidcomment/listReply?key=YOUR_API_KEY&commentId=" + commentListBean.getID();
                break;
            case Constants.FROM_TYPE_SAFE:
                postText = "api/hiddendangercomment/listReply?key=YOUR_API_KEY&commentId=" + commentListBean.getID();
                break;
        }
    }


    private void initRecyclerView() {
        //下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(handler));
        //上滑加载
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The first adapter wraps the still-empty list until a response arrives.
        adapter = new ReplyListRecycleAdapter(context, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecycleOnScrollListener(handler, swipeRefresh, ivToTop));
    }

    private void getReplyList(final int type, final int num) {
        // With num 20, the request is postText followed by "&startNum=20".
        ApiClient.getInstance().commonGet(postText + "&startNum=" + num, new OkHttpClientManager.ResultCallback<CommentListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                // The spinner is stopped on failure for both refresh and load more.
                swipeRefresh.setRefreshing(false);
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(CommentListResult response) {
                swipeRefresh.setRefreshing(false);
                // Success is the string "true", compared so that a null value counts as failure.
                if ("true".equals(response.getSuccess())) {
                    // Taken before branching, so the next load more continues from the offset this
                    // page returned.
                    startNum = response.getStartNum();
                    if (type == Msg.MSG_REFRESH_LIST) {
                        // A new adapter is built because the old one holds the replaced list
                        // object.
                        list = response.getPageList();
                        adapter = new ReplyListRecycleAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                    } else if (type == Msg.MSG_LOAD_MORE) {
                        // An empty page tells the adapter the end was reached, and nothing is
                        // appended.
                        if (response.getPageList().size() == 0) {
                            adapter.showLoadEnd(true);
                        } else {
                            // The count is read before addAll so the notified range begins at the
                            // old end: 10 items plus 5 returned notifies 5 insertions at position
                            // 10.
                            int itemCount = adapter.getItemCount();
                            list.addAll(response.getPageList());
                            adapter.notifyItemRangeInserted(itemCount, response.getPageList().size());
                        }
                    }
                    // The no-data view is shown only when the list is empty after either branch.
                    llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    // On failure the server's message is shown and the list and startNum stay as
                    // they were.
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                // The to-top button is hidden once the list is back at the first item.
                ivToTop.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                // Opens the comment screen with 1, the source type and this comment's id.
                IntentUtils.toCommentAvity(context, 1, from, commentListBean.getID());
                break;
        }
    }
}

/*
 * Shows one item of content with its comments, plus actions to like, collect, share and comment.
 * Every endpoint, parameter name and JSON key comes from parallel arrays indexed by from. from is
 * set in readExtras, which a subclass may override, and is then clamped to 0 to 3. onCreate starts
 * the detail request and the first comment request independently. showDetail fills the text,
 * pictures, an optional video and the counters, and a like or a posted comment later raises those
 * counters locally. Comments page through startNum: a fresh load replaces the list and its
 * adapter, while a more load appends.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.recycleview.CommentListRecycleAdapter;
import cn.org.dalsaren.app.bean.CommentListBean;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.UrlConstants;
import cn.org.dalsaren.app.http.result.CommentListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.ShareUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.CustomJCVideoView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情：type_from 0新闻 2急救知识 3安全隐患（1视频见VideoDetailActivity），id_comment为内容id
 * 内容、评论列表，以及点赞、收藏、分享、评论
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    // 以下数组都按type_from取：0新闻 1视频 2急救知识 3安全隐患
    public static final String[] ID_PARAMS = {"newsId", "publicId", "firstaidId", "hiddenId"};
    /**
     * The JSON key under which the detail reply holds the item object, per type.
     */
    private static final String[] INFO_KEYS = {"newsInfo", "publicVideoInfo", "firstaidInfo", "hiddenDangerInfo"};
    private static final String[] TITLES = {"新闻详情", "视频详情", "知识详情", "隐患详情"};
    private static final String[] DETAIL_URLS = {UrlConstants.URL_NEWS_DETAIL, UrlConstants.URL_PUBLICVIDEO_DETAIL,
            UrlConstants.URL_KNOWLEDGE_DETAIL, UrlConstants.URL_SAFE_DETAIL};
    private static final String[] COMMENT_LIST_URLS = {UrlConstants.URL_NEWS_COMMENT_LIST,
            UrlConstants.URL_PUBLICVIDEO_COMMENT_LIST, UrlConstants.URL_KNOWLEDGE_COMMENT_LIST,
            UrlConstants.URL_SAFE_COMMENT_LIST};
    /**
     * Like endpoints per type. A successful like lands in handler, which raises pointNum locally
     * without fetching the detail again.
     */
    private static final String[] ZAN_URLS = {UrlConstants.URL_NEWS_ZAN, UrlConstants.URL_VIDEO_ZAN,
            UrlConstants.URL_KNOWLEDGE_ZAN, UrlConstants.URL_SAFE_ZAN};
    private static final String[] SHARE_URLS = {UrlConstants.URL_UPDATE_SHARE_NEWS, UrlConstants.URL_UPDATE_SHARE_VIDEO,
            UrlConstants.URL_UPDATE_SHARE_KNOWLEDGE, UrlConstants.URL_UPDATE_SHARE_SAFE};

    /**
     * These fields are protected so that an overriding readExtras can set them; onCreate clamps
     * from after readExtras runs.
     */
    protected int from;
    protected String id;
    private Context context;

    private CustomJCVideoView videoplayer;
    private TextView tvNewsTitle;
    private TextView tvComeFrom;
    private LinearLayout llPic;
    private TextView tvDetail;
    private TextView tvSee;
    private TextView tvCommentTitle;
    private TextView tvMore;
    private RecyclerView recyclerView;

    private CommentListRecycleAdapter adapter;
    /**
     * The adapter reads this list directly. getComments replaces it, together with a new adapter,
     * on a fresh load and appends to it in place on load more.
     */
    private List<CommentListBean> comments = new ArrayList<>();
    //下一页评论的起始位置
    private int startNum = 0;

    //分享用的内容
    private String title = "";
    /**
     * The share fields start empty, so sharing before the detail arrives passes empty strings
     * rather than null.
     */
    private String summary = "";
    private String shareUrl = "";
    private String picUrl = "";
    private int hits;
    private int pointNum;
    private int shareNum;
    private int commentNum;

    // 1006点赞成功
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, a successful like turns 12 likes into 13 and redraws the counters with
            // no further request.
            if (msg.what == Msg.MSG_BASE_POST_SUCCESS) {
                pointNum++;
                showCounts();
            }
        }
    };

    /**
     * 读取类型和id，VideoDetailActivity改为读video_id
     */
    protected void readExtras() {
        // A missing type_from defaults to 0, news; a missing id_comment leaves id null.
        from = getIntent().getIntExtra("type_from", 0);
        id = getIntent().getStringExtra("id_comment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        context = this;
        readExtras();
        // Clamping after readExtras means even an override cannot index the arrays out of range.
        if (from < 0 || from > 3) {
            from = Constants.FROM_TYPE_NEWS;
        }
        videoplayer = (CustomJCVideoView) findViewById(R.id.videoplayer);
        tvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        tvComeFrom = (TextView) findViewById(R.id.tv_come_from);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvSee = (TextView) findViewById(R.id.tv_see);
        tvCommentTitle = (TextView) findViewById(R.id.tv_comment_title);
        tvMore = (TextView) findViewById(R.id.tv_more);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[from]);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        for (int viewId : new int[]{R.id.iv_back, R.id.tv_more, R.id.tv_news_zan, R.id.tv_news_collect, R.id.tv_news_share, R.id.tv_news_comment}) {
            findViewById(viewId).setOnClickListener(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // An adapter over the empty list is set before the first reply; the first getComments call
        // then replaces it.
        adapter = new CommentListRecycleAdapter(context, comments, from);
        recyclerView.setAdapter(adapter);

        // The two requests run independently and may finish in either order; each writes only its
        // own views.
        getDetail();
        getComments(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 评论成功，重新加载评论
        if (requestCode == Constants.REQUEST_CODE_COMMENT && resultCode == RESULT_OK) {
            // After a comment is posted, commentNum is raised locally and the comments reload from
            // the first page.
            commentNum++;
            showCounts();
            getComments(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                getComments(true);
                break;
            // For example, from 2 posts to the knowledge like URL with firstaidId=id.
            case R.id.tv_news_zan:
                //点赞
                BasePostUtil.basePost(context, ZAN_URLS[from] + "?key=YOUR_API_KEY&" + ID_PARAMS[from] + "=" + id, handler);
                break;
            case R.id.tv_news_collect:
                //收藏，收藏类型与type_from相同
                BasePostUtil.collect(context, id, from);
                break;
            case R.id.tv_news_share:
                // The share uses whatever title, picUrl, shareUrl and summary showDetail last
                // stored; all are empty strings until the detail loads.
                ShareUtil.share(context, SHARE_URLS[from], "&" + ID_PARAMS[from] + "=" + id, title, picUrl, shareUrl, summary);
                break;
            case R.id.tv_news_comment:
                // 0 tells CommentActivity to post a comment rather than a reply.
                IntentUtils.toCommentAvity(context, 0, from, id);
                break;
        }
    }

    private void getDetail() {
        String url = DETAIL_URLS[from] + "?key=YOUR_API_KEY&" + ID_PARAMS[from] + "=" + id;
        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(JSONObject response) {
                // The item sits under a key that depends on type; a reply that succeeds without it
                // is treated as a failure and shows the server message.
                JSONObject info = response.getJSONObject(INFO_KEYS[from]);
                if ("true".equals(response.getString("success")) && info != null) {
                    showDetail(info);
                } else {
                    ToastUtil.showToast(context, response.getString("message"));
                }
            }
        });
    }

    private void showDetail(JSONObject info) {
        title = text(info, "TITLE");
        summary = text(info, "SUMMARY");
        shareUrl = text(info, "shareHtml");
        tvNewsTitle.setText(title);
        // 来源：新闻为SOURCE，视频和隐患为发布者，隐患再加地址
        String source = from == Constants.FROM_TYPE_NEWS ? (StringUtils.isEmpty(text(info, "SOURCE")) ? "未知来源" : text(info, "SOURCE"))
                : from == Constants.FROM_TYPE_KNOELEDGE ? "" : text(info, "NICK_NAME");
        String area = from == Constants.FROM_TYPE_SAFE ? "    " + text(info, "AREA") : "";
        // News uses SOURCE, with a fallback when it is empty; knowledge has no source; the other
        // types use NICK_NAME, and safety also appends AREA. Parts are joined with four spaces,
        // and trim removes the leading gap when the source is empty, as it always is for
        // knowledge.
        tvComeFrom.setText((source + "    " + text(info, "ADDTIME") + area).trim());
        // Knowledge text is under CONTENT and the other types under DETAILS; an empty text falls
        // back to the summary.
        String detail = text(info, from == Constants.FROM_TYPE_KNOELEDGE ? "CONTENT" : "DETAILS");
        tvDetail.setText(StringUtils.isEmpty(detail) ? summary : detail);

        // 图片：新闻和隐患为PICPATH数组，知识为TITLEPIC，视频的PICPATH是封面
        List<String> pics = new ArrayList<>();
        Object picPath = info.get("PICPATH");
        // Each path in a JSON array becomes one image. Without an array, only knowledge falls back
        // to its single TITLEPIC, so any other non-array PICPATH adds no image.
        if (picPath instanceof JSONArray) {
            pics.addAll(((JSONArray) picPath).toJavaList(String.class));
        } else if (from == Constants.FROM_TYPE_KNOELEDGE && !StringUtils.isEmpty(text(info, "TITLEPIC"))) {
            pics.add(text(info, "TITLEPIC"));
        }
        llPic.removeAllViews();
        // 200dp is converted to pixels for this screen. Each image is full width at that height
        // with a top margin of one twentieth; for example, 600px high gives a 30px margin.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        for (String pic : pics) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(R.color.content_line);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            lp.topMargin = height / 20;
            llPic.addView(iv, lp);
            ImageViewUtils.displayImage(context, pic, iv);
        }

        String video = text(info, "VIDEOPATH");
        // For videos the thumbnail is the PICPATH string. For other types it is the video path
        // with a trailing mp4 swapped for png, so a/b.mp4 becomes a/b.png, and an empty path stays
        // empty.
        String thumb = from == Constants.FROM_TYPE_VIDEO ? text(info, "PICPATH") : video.replaceAll("mp4$", "png");
        // The share image is the first picture if there is one, otherwise the thumbnail, so an
        // item with neither shares an empty path.
        picUrl = pics.size() > 0 ? pics.get(0) : thumb;
        // The player is made visible only here, when a video path exists.
        if (!StringUtils.isEmpty(video)) {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(video, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title);
            ImageViewUtils.displayImage(context, thumb, videoplayer.thumbImageView);
        }

        // getIntValue gives 0 when a key is absent, so a missing counter shows as 0.
        hits = info.getIntValue("HITS");
        pointNum = info.getIntValue("POINTNUM");
        shareNum = info.getIntValue("SHARNUM");
        commentNum = info.getIntValue("COMMENTNUM");
        showCounts();
    }

    /**
     * Redraws all counters from the fields. It runs after the detail loads and after each local
     * change from a like or a comment.
     */
    private void showCounts() {
        tvSee.setText("浏览 " + hits + "    点赞 " + pointNum + "    分享 " + shareNum);
        tvCommentTitle.setText("评论（" + commentNum + "）");
    }

    /**
     * Turns a missing or null field into an empty string, so concatenation and isEmpty checks
     * never see null.
     */
    private static String text(JSONObject info, String key) {
        String value = info.getString(key);
        return value == null ? "" : value;
    }

    /**
     * more为false时从头加载，true时接着startNum加载下一页
     */
    private void getComments(final boolean more) {
        // A fresh load always asks from 0 and ignores the stored startNum.
        String url = COMMENT_LIST_URLS[from] + "?key=YOUR_API_KEY&" + ID_PARAMS[from] + "=" + id
                + "&startNum=" + (more ? startNum : 0);
        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<CommentListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(CommentListResult response) {
                if (!"true".equals(response.getSuccess())) {
                    ToastUtil.showToast(context, response.getMessage());
                    return;
                }
                // startNum is updated on every successful reply, fresh or more, before the page is
                // applied.
                startNum = response.getStartNum();
                List<CommentListBean> page = response.getPageList() == null
                        ? new ArrayList<CommentListBean>() : response.getPageList();
                if (!more) {
                    comments = page;
                    adapter = new CommentListRecycleAdapter(context, comments, from);
                    recyclerView.setAdapter(adapter);
                    // After a fresh load, tv_more shows only if the first page had comments. An
                    // empty more page hides it and marks the end of the list.
                    tvMore.setVisibility(page.size() > 0 ? View.VISIBLE : View.GONE);
                } else if (page.size() == 0) {
                    //没有更多评论了
                    adapter.showLoadEnd(true);
                    tvMore.setVisibility(View.GONE);
                } else {
                    // For example, with 20 comments shown and 10 more arriving, start is 20 and
                    // positions 20 to 29 are inserted.
                    int start = comments.size();
                    comments.addAll(page);
                    adapter.notifyItemRangeInserted(start, page.size());
                }
            }
        });
    }
}

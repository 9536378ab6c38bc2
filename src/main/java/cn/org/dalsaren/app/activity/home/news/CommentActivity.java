/*
 * Posts a comment on a content item, or a reply to a comment, as chosen by intent extras, and
 * returns RESULT_OK to the caller once the server reports success. The type_from index picks the
 * endpoint from two parallel URL arrays; for a comment it also picks the ID parameter name from
 * NewsDetailActivity.ID_PARAMS.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.UrlConstants;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

/**
 * 发表评论或回复：type_comment 0评论内容 1回复评论，type_from 0新闻 1视频 2急救知识 3安全隐患，
 * id_comment为内容id（评论）或评论id（回复）。成功后RESULT_OK返回
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both arrays are indexed by from, so their order must stay news, video, knowledge, safety,
     * matching ID_PARAMS.
     */
    private static final String[] COMMENT_URLS = {UrlConstants.URL_COMMENT_NEWS, UrlConstants.URL_COMMENT_VIDEO,
            UrlConstants.URL_COMMENT_KNOWLEDGE, UrlConstants.URL_COMMENT_SAFE};
    private static final String[] REPLY_URLS = {UrlConstants.URL_REPLY_NEWS, UrlConstants.URL_REPLY_VIDEO,
            UrlConstants.URL_REPLY_KNOWLEDGE, UrlConstants.URL_REPLY_SAFE};

    private Context context;
    private EditText editComment;
    private int type;
    private int from;
    private String id;

    // 1006发表成功
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Msg.MSG_BASE_POST_SUCCESS) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        context = this;
        type = getIntent().getIntExtra("type_comment", 0);
        from = getIntent().getIntExtra("type_from", 0);
        // Clamping keeps the array lookups in onClick in bounds, with any out-of-range value
        // falling back to news.
        if (from < 0 || from > 3) {
            from = Constants.FROM_TYPE_NEWS;
        }
        id = getIntent().getStringExtra("id_comment");
        editComment = (EditText) findViewById(R.id.edit_comment);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "回复" : "发表评论");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("发送");
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Input made only of whitespace trims to empty and is rejected before any request is made.
        String content = StringUtils.getTextValue(editComment).trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showToast(context, "请输入内容");
            return;
        }
        // 回复带评论id，评论带内容id
        String postText = type == 1
                ? REPLY_URLS[from] + "?key=YOUR_API_KEY&commentId=" + id
                : COMMENT_URLS[from] + "?key=YOUR_API_KEY&" + NewsDetailActivity.ID_PARAMS[from] + "=" + id;
        // For example, a reply (type 1) from a video uses the video reply URL with commentId=id,
        // and a comment on safety content uses the safety comment URL with hiddenId=id. The
        // content is URL-encoded so that spaces, ampersands and Chinese text do not break the
        // query.
        BasePostUtil.basePost(context, postText + "&content=" + Uri.encode(content), handler);
    }
}

/*
 * Shows the comments exchanged between a help seeker and a rescuer for one help record. The intent
 * supplies the record id, title, detail text, and which side the current user is on. Each time the
 * screen resumes, it fetches the record, fills the seeker and rescuer panels, and starts a friend
 * check whose result comes back through the handler. The friend check turns on call and add-friend
 * icons only in the other party's panel. Clicks then open that party's profile, phone dialer,
 * add-friend dialog or comment screen.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.MyHelpCommentInfoResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.httpUtil.FriendUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HelpDetailActivity extends BaseActivity {

    /**
     * Extra keys for the starting intent: the id is read as a String and the type as an int, so
     * callers must put them with those types.
     */
    public static final String STR_ID = "help_id";
    public static final String STR_TITLE = "help_title";
    public static final String STR_DETAIL = "help_detail";
    public static final String STR_TYPE = "help_type";

    /**
     * With TYPE_HELP the seeker panel is treated as the other party, and with TYPE_FOR_HELP the
     * rescuer panel is; every type check below follows this split.
     */
    public static final int TYPE_HELP = 0;
    public static final int TYPE_FOR_HELP = 1;

    /**
     * Package-private so the binder can assign these fields; all of them are null after unbind.
     */
    @BindView(R.id.tv_help_title)
    TextView tvHelpTitle;
    @BindView(R.id.tv_help_detail)
    TextView tvHelpDetail;
    @BindView(R.id.iv_for_help_head)
    ImageView ivForHelpHead;
    @BindView(R.id.tv_for_help_name)
    TextView tvForHelpName;
    @BindView(R.id.iv_for_help_call)
    ImageView ivForHelpCall;
    @BindView(R.id.iv_for_help_add)
    ImageView ivForHelpAdd;
    @BindView(R.id.rb_for_help_honest)
    RatingBar rbForHelpHonest;
    @BindView(R.id.tv_for_help_comment)
    TextView tvForHelpComment;
    @BindView(R.id.btn_for_help_add_comment)
    Button btnForHelpAddComment;
    @BindView(R.id.iv_help_head)
    ImageView ivHelpHead;
    @BindView(R.id.tv_help_name)
    TextView tvHelpName;
    @BindView(R.id.iv_help_call)
    ImageView ivHelpCall;
    @BindView(R.id.iv_help_add)
    ImageView ivHelpAdd;
    @BindView(R.id.rb_help_ability)
    RatingBar rbHelpAbility;
    @BindView(R.id.rb_help_arrive)
    RatingBar rbHelpArrive;
    @BindView(R.id.tv_help_comment)
    TextView tvHelpComment;
    @BindView(R.id.btn_help_add_comment)
    Button btnHelpAddComment;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_for_help_comment_to)
    TextView tvForHelpCommentTo;
    @BindView(R.id.tv_help_comment_to)
    TextView tvHelpCommentTo;

    private Context context;
    /**
     * Record id taken from the intent; it is sent with every fetch and passed on to the comment
     * screen.
     */
    private String attendId;
    /**
     * Both party objects stay null until the first successful response and are replaced on every
     * later one.
     */
    private MyHelpCommentInfoResult.RescuerInfoBean helperInfo;
    private MyHelpCommentInfoResult.SeekerInfoBean forHelperInfo;
    /**
     * Read once in initView, with TYPE_HELP as the default; any other value leaves the three title
     * texts unset and gives neither panel friend controls.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        // Binding must come before initView, which writes to the bound text views.
        ButterKnife.bind(this);

        context = this;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate means that returning from the comment screen
        // reloads the data, so a newly written comment shows up and its add-comment button hides.
        getData();
    }

    private void initView() {
        // Adds an over-scroll bounce effect to the scroll view holding both panels.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        attendId = getIntent().getStringExtra(STR_ID);
        tvHelpTitle.setText(getIntent().getStringExtra(STR_TITLE));
        tvHelpDetail.setText(getIntent().getStringExtra(STR_DETAIL));
        // Example: an intent with help_type 1 sets the header and the two comment headings to the
        // TYPE_FOR_HELP wording, swapping which heading sits over which panel.
        type = getIntent().getIntExtra(STR_TYPE, TYPE_HELP);
        switch (type) {
            case TYPE_HELP:
                tvTitle.setText("救助评论");
                tvForHelpCommentTo.setText("我对Ta的评价");
                tvHelpCommentTo.setText("Ta对我的评价");
                break;
            case TYPE_FOR_HELP:
                tvTitle.setText("求助评论");
                tvForHelpCommentTo.setText("Ta对我的评价");
                tvHelpCommentTo.setText("我对Ta的评价");
                break;
        }
    }

    /**
     * Sends a GET request for one record, built by concatenating the stored token and attendId
     * into the query string; the callback fills the views.
     */
    private void getData() {
        String token = UserDao.getInstance(context).getToken();
        String url = "api/urgenthelpcomment/single?key=YOUR_API_KEY&token=" + token + "&attendId=" + attendId;
        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<MyHelpCommentInfoResult>() {
            @Override
            public void onError(Request request, Exception e, String msg) {
                // Only shows a toast; views keep whatever the previous successful load put in
                // them.
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(MyHelpCommentInfoResult response) {
                // The success flag is compared as the string "true"; any other value, null
                // included, shows the server's message and changes nothing else.
                if ("true".equals(response.getSuccess())) {

                    helperInfo = response.getRescuerInfo();
                    forHelperInfo = response.getSeekerInfo();

                    // The seeker panel shows the seeker's avatar and name, but its comment text
                    // and honesty rating come from the rescuer's comment.
                    ImageViewUtils.displayCircleImage(context, forHelperInfo.getPhoto(), ivForHelpHead);
                    tvForHelpName.setText(forHelperInfo.getNickName());
                    // Example with TYPE_HELP: the friend check targets the seeker, and the
                    // seeker-panel comment button is visible only while the rescuer's commentInfo
                    // is null.
                    if (type == TYPE_HELP) {
                        FriendUtil.checkFriend(context, forHelperInfo.getMemberId(), handler);
                        btnForHelpAddComment.setVisibility((helperInfo.getCommentInfo() == null) ? View.VISIBLE : View.GONE);
                    }
                    // If no comment exists, the comment text and rating are not reset, so they
                    // keep their layout defaults or the earlier values.
                    if (helperInfo.getCommentInfo() != null) {
                        tvForHelpComment.setText(helperInfo.getCommentInfo().getContent());
                        rbForHelpHonest.setRating(helperInfo.getCommentInfo().getSincerity());
                    }

                    ImageViewUtils.displayCircleImage(context, helperInfo.getPhoto(), ivHelpHead);
                    tvHelpName.setText(helperInfo.getNickName());
                    // Mirror of the block above: with TYPE_FOR_HELP the rescuer is checked, and
                    // the button shows only while the seeker has not commented.
                    if (type == TYPE_FOR_HELP) {
                        FriendUtil.checkFriend(context, helperInfo.getMemberId(), handler);
                        btnHelpAddComment.setVisibility((forHelperInfo.getCommentInfo() != null) ? View.GONE : View.VISIBLE);
                    }
                    // The seeker's comment fills the rescuer panel with two ratings, taken from
                    // getSalvation and getArrive.
                    if (forHelperInfo.getCommentInfo() != null) {
                        tvHelpComment.setText(forHelperInfo.getCommentInfo().getContent());
                        rbHelpAbility.setRating(forHelperInfo.getCommentInfo().getSalvation());
                        rbHelpArrive.setRating(forHelperInfo.getCommentInfo().getArrive());
                    }

                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

    /**
     * Built on the main thread when the activity is created, so messages sent by
     * FriendUtil.checkFriend are handled there and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // friend check result, obj is "true" when already friends
                case Msg.MSG_CHECK_FRIEND:
                    // Only the other party's panel reacts: its call icon is always shown, and its
                    // add-friend icon is hidden when msg.obj equals "true".
                    switch (type) {
                        case TYPE_HELP:
                            ivForHelpCall.setVisibility(View.VISIBLE);
                            ivForHelpAdd.setVisibility("true".equals(msg.obj) ? View.GONE : View.VISIBLE);
                            break;
                        case TYPE_FOR_HELP:
                            ivHelpCall.setVisibility(View.VISIBLE);
                            ivHelpAdd.setVisibility("true".equals(msg.obj) ? View.GONE : View.VISIBLE);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.iv_for_help_head, R.id.iv_for_help_call, R.id.iv_for_help_add, R.id.btn_for_help_add_comment,
            R.id.iv_help_head, R.id.iv_help_call, R.id.iv_help_add, R.id.btn_help_add_comment, R.id.iv_back})
    public void onViewClicked(View view) {
        // One method serves all nine clickable views, chosen by id; the two head cases check their
        // party for null, and the other cases read the stored party objects directly.
        switch (view.getId()) {
            // The avatar opens a profile only for the other party, once the detail has arrived.
            // The current user's own avatar ignores clicks.
            case R.id.iv_for_help_head:
                if (type == TYPE_HELP && forHelperInfo != null) {
                    IntentUtils.toFriendsInfoActivity(context, forHelperInfo.getMemberId());
                }
                break;
            case R.id.iv_for_help_call:
                IntentUtils.call(context, forHelperInfo.getPhone());
                break;
            case R.id.iv_for_help_add:
                DialogUtils.showAddFriendDialog(context, forHelperInfo.getMemberId());
                break;
            case R.id.btn_for_help_add_comment:
                // Opens the comment screen for this record with the seeker's photo and nickname
                // and HelpCommentActivity's TYPE_FOR_HELP constant.
                IntentUtils.toHelpCommentActivity(context, attendId, HelpCommentActivity.TYPE_FOR_HELP,
                        forHelperInfo.getPhoto(), forHelperInfo.getNickName());
                break;
            case R.id.iv_help_head:
                if (type == TYPE_FOR_HELP && helperInfo != null) {
                    IntentUtils.toFriendsInfoActivity(context, helperInfo.getMemberId());
                }
                break;
            case R.id.iv_help_call:
                IntentUtils.call(context, helperInfo.getPhone());
                break;
            case R.id.iv_help_add:
                DialogUtils.showAddFriendDialog(context, helperInfo.getMemberId());
                break;
            case R.id.btn_help_add_comment:
                // Opens the comment screen for this record with the rescuer's photo and nickname
                // and HelpCommentActivity's TYPE_HELP constant.
                IntentUtils.toHelpCommentActivity(context, attendId, HelpCommentActivity.TYPE_HELP,
                        helperInfo.getPhoto(), helperInfo.getNickName());
                break;
            case R.id.iv_back:
                // Closing the activity returns to the previous screen; unbinding is left to
                // whatever BaseActivity does.
                finish();
                break;
        }
    }
}

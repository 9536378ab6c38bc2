/*
 * Lets the user rate another person on a help request and write a comment. The intent supplies the
 * head image, the nickname, the attend id and a type. TYPE_HELP shows the ability and arrival
 * rating rows, and TYPE_FOR_HELP shows the honesty row. The comment field and the OK button are
 * handed to TextWatcherUtil. Tapping OK runs addComment, which checks that the visible ratings are
 * above zero and then posts to one of two endpoints through BasePostUtil. BasePostUtil reports
 * back through handler, and only a success message closes the screen.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.TextWatcherUtil;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * - 求助／寻求帮助评价--用户评分
 */
public class HelpCommentActivity extends BaseActivity {
    /**
     * Type values read from the STR_TYPE extra. 0 rates as the seeker, and 1 (TYPE_FOR_HELP) rates
     * as the rescuer.
     */
    public static final int TYPE_HELP=0;//求助类型
    public static final String STR_TYPE="type_comment";
    public static final String STR_HEAD="user_head";
    public static final String STR_NAEM="user_name";
    public static final int TYPE_FOR_HELP=1;
    public static final String STR_ID = "attendId";
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rb_for_help_honest)
    RatingBar rbForHelpHonest;
    @BindView(R.id.ll_for_help_honest)
    LinearLayout llForHelpHonest;
    @BindView(R.id.rb_help_ability)
    RatingBar rbHelpAbility;
    @BindView(R.id.ll_help_ability)
    LinearLayout llHelpAbility;
    @BindView(R.id.rb_help_arrive)
    RatingBar rbHelpArrive;
    @BindView(R.id.ll_help_arrive)
    LinearLayout llHelpArrive;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Context context;
    /**
     * Read once in initView and used again in addComment, so both always branch the same way.
     */
    private int type;
    private String attendId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_comment);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("善友评论");
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        ImageViewUtils.displayCircleImage(context,getIntent().getStringExtra(STR_HEAD),ivHead);
        tvNickName.setText(getIntent().getStringExtra(STR_NAEM));
        attendId=getIntent().getStringExtra(STR_ID);
        // A missing type extra defaults to TYPE_HELP. A value other than 0 or 1 makes no rating
        // row visible, and addComment then posts nothing.
        type=getIntent().getIntExtra(STR_TYPE,TYPE_HELP);
        switch (type){
            case TYPE_HELP://求助
                llHelpAbility.setVisibility(View.VISIBLE);
                llHelpArrive.setVisibility(View.VISIBLE);
                break;
            case TYPE_FOR_HELP:
                llForHelpHonest.setVisibility(View.VISIBLE);
                break;
        }
        addTextListener();
    }

    /**
     * The comment EditText is the only watched view, and btnOk is given to TextWatcherUtil along
     * with it.
     */
    private void addTextListener() {
        View[] views = new View[] { editComment };
        TextWatcherUtil watcher = new TextWatcherUtil(views, btnOk);
        TextWatcherUtil.setListener(views, watcher);
    }

    private void addComment() {
        String content= StringUtils.getTextValue(editComment);
        switch (type){
            case TYPE_HELP://求助
                // The float rating is cast to int, which drops the fraction. For example, 3.5
                // stars become 3, and 0.5 becomes 0, which fails the check below.
                int ability= (int) rbHelpAbility.getRating();
                int arrive= (int) rbHelpArrive.getRating();
                // Both ratings must be at least 1. If either one is 0, nothing is posted and a
                // toast asks the user to choose a rating.
                if (ability>0&&arrive>0){
                    // Ability is sent as salvation, and the comment text is appended encoded.
                    String path = "api/urgenthelpcomment/seekerComment?key=YOUR_API_KEY" +
                            "&attendId=" + attendId + "&salvation=" + ability + "&arrive=" + arrive + "&content=" + Uri.encode(content);
                    BasePostUtil.basePost(context,path,handler);

                }else {
                    ToastUtil.showToast(context,"请选择评分");
                }
                break;
            case TYPE_FOR_HELP:
                // The honesty rating is sent under the name sincerity to the rescuer endpoint,
                // together with the Uri-encoded comment text. The attendId is not encoded.
                int honest= (int) rbForHelpHonest.getRating();
                if (honest>0){
                    String path = "api/urgenthelpcomment/rescuerComment?key=YOUR_API_KEY" +
                            "&attendId=" + attendId + "&sincerity=" + honest + "&content=" + Uri.encode(content);
                    BasePostUtil.basePost(context,path,handler);
                }else {
                    ToastUtil.showToast(context,"请选择评分");
                }
                break;
        }

    }
    /**
     * A Handler built with no Looper argument runs on the thread that creates the activity.
     * handleMessage can therefore call finish() directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Only the success message is handled. Any other message is ignored, so the screen
                // stays open and the user can try again.
                case Msg.MSG_BASE_POST_SUCCESS:
                    finish();
                    break;

            }
        }
    };
    /**
     * ButterKnife routes the three bound views to this method, and it tells them apart by view id.
     */
    @OnClick({R.id.iv_head,R.id.btn_ok,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                addComment();
                break;
        }
    }
}

/*
 * Shows another member's profile, whose id comes from the intent. initView starts two lookups that
 * report back through handler: one delivers a UserBean, the other says whether this member is
 * already a friend. handler fills the views from the profile and sets the buttons from the
 * friendship check. The two results may arrive in either order. The call button needs userBean,
 * which only the profile message sets.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.MyActivityManager;
import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.UserBean;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.FriendUtil;
import cn.org.dalsaren.app.util.httpUtil.UserInfoUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;

public class FriendsInfoActivity extends AppCompatActivity {

    /**
     * Intent extra key under which callers must put the member id.
     */
    public static final String TYPE_STR_ID = "id_friend";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_sex_old)
    TextView tvSexOld;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private Context context;
    /**
     * Read once from the intent. The add-friend dialog uses it as well.
     */
    private String memberId;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_info);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        // If the extra is absent, getStringExtra gives null and that null is passed on to both
        // lookups.
        memberId = getIntent().getStringExtra(TYPE_STR_ID);
        UserInfoUtil.getFriendInfo(context, memberId, handler);
        FriendUtil.checkFriend(context, memberId, handler);
    }


    /**
     * Created while the activity is being built, so it runs on the main thread's looper and may
     * touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // friend info loaded
                case Msg.MSG_GET_USER_INFO:
                    setFriendsInfo((UserBean) msg.obj);
                    break;
                // friendship check result
                case Msg.MSG_CHECK_FRIEND:
                    // obj is compared with the string "true". A friend hides the add button, and
                    // anything else shows it. The call button becomes visible once this check
                    // answers, whatever its result.
                    btnAddFriend.setVisibility("true".equals(msg.obj) ? View.GONE : View.VISIBLE);
                    btnCall.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    private void setFriendsInfo(UserBean data) {
        // Stored before the top-activity test, so calling works even if the views were not filled.
        userBean = data;
        // Views are filled only when this activity is on top, as MyActivityManager reports.
        // Otherwise the data is kept but the screen is not updated.
        if (MyActivityManager.getInstance().getTopActivity() == this) {
            ImageViewUtils.displayCircleImage(context, data.getPHOTO(), ivHead);
            tvNickName.setText(data.getNICK_NAME());
            String sex = "";
            // Codes 1 to 3 map to a label. Any other code leaves it empty, e.g. SEX 0 and AGE 30
            // give "  30岁".
            if (data.getSEX() == 1) {
                sex = "男";
            } else if (data.getSEX() == 2) {
                sex = "女";
            } else if (data.getSEX() == 3) {
                sex = "性别保密";
            }
            tvSexOld.setText(sex + "  " + data.getAGE() + "岁");
            tvAddress.setText(data.getADDRESS());
            // The phone text goes through StringUtils.replacePhone before display, while the call
            // button dials the raw number.
            tvPhone.setText(StringUtils.replacePhone(data.getPHONE()));
            tvJob.setText(data.getOCCUPATION());
            tvSignature.setText(data.getIDIOGRAPH());
            tvName.setText(data.getTRUE_NAME());
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_add_friend, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_friend:
                // Passes memberId so the dialog knows whom to add.
                DialogUtils.showAddFriendDialog(context, memberId);
                break;
            case R.id.btn_call:
                // The number is known only once the profile has arrived.
                if (userBean != null) {
                    IntentUtils.call(context, userBean.getPHONE());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}

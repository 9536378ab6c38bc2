/*
 * Screen for one-tap help settings: the user picks a help scenario type and up to three contacts,
 * and the screen loads and saves the server's settings for that type. initView requests all types
 * through HelpUtil. The reply comes to handler, which fills the picker list, selects the first
 * type and calls getSettingInfo. Choosing another type in the picker changes typeId and reloads. A
 * contact picked in another screen comes back through onActivityResult into the slot named by
 * choose. The OK button builds the friends string and posts it, and a success message closes the
 * screen.
 */
package cn.org.dalsaren.app.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.HelpAllTypeResult;
import cn.org.dalsaren.app.http.result.HelpSettingInfoResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.PickerVewUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.TextWatcherUtil;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.httpUtil.HelpUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class HelpSettingActivity extends BaseActivity {

    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.ll_scene)
    LinearLayout llScene;
    @BindView(R.id.tv_help_people_1)
    TextView tvHelpPeople1;
    @BindView(R.id.ll_help_people_1)
    LinearLayout llHelpPeople1;
    @BindView(R.id.tv_help_people_2)
    TextView tvHelpPeople2;
    @BindView(R.id.ll_help_people_2)
    LinearLayout llHelpPeople2;
    @BindView(R.id.tv_help_people_3)
    TextView tvHelpPeople3;
    @BindView(R.id.ll_help_people_3)
    LinearLayout llHelpPeople3;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
 
    
    /**
     * Parallel to listScene: entry i of listScene is the NAME of entry i here, so one picker index
     * selects both.
     */
    private List<HelpAllTypeResult.PageListBean> helpAllType;
    /**
     * 选择的选项id
     */
    private String typeId;
    /**
     * Contact slots one to three. setHelpSettingInfo reads all three, and a successful settings
     * reply fills all three; until then each is empty.
     */
    private HelpSettingInfoResult.UserListBean friends1 = new HelpSettingInfoResult.UserListBean();
    private HelpSettingInfoResult.UserListBean friends2 = new HelpSettingInfoResult.UserListBean();
    private HelpSettingInfoResult.UserListBean friends3 = new HelpSettingInfoResult.UserListBean();
    private Context context;
    private List<String> listScene;
    /**
     * 正在选择的求助人位置
     */
    private int choose;
    /**
     * Created while the activity is built on the main thread, so handleMessage and its UI calls
     * run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_GET_HELP_ALL_TYPE:
                    // The cast takes it on trust that HelpUtil sends a list of PageListBean with
                    // this message.
                    helpAllType = (List<HelpAllTypeResult.PageListBean>) msg.obj;
                    for (int i = 0; i < helpAllType.size(); i++) {
                        listScene.add(helpAllType.get(i).getNAME());
                    }
                    // With an empty list, typeId stays null, tvScene stays blank and no settings
                    // are loaded.
                    if (helpAllType.size() > 0) {
                        typeId = helpAllType.get(0).getID();
                        tvScene.setText(listScene.get(0));
                        getSettingInfo();
                    }
                    break;
                case Msg.MSG_BASE_POST_SUCCESS:
                    // Sent through BasePostUtil after the update post in setHelpSettingInfo
                    // succeeds.
                    finish();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_setting);
        // Must come before initView, which uses tvTitle and scrollView right away.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("一键求助设置");
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // Created before the type request so the handler has a list to add names to.
        listScene = new ArrayList<>();
        HelpUtil.getHelpAllType(context, handler);
        addTextListener();
    }

    private void addTextListener() {
        // tvScene is the only watched view; its text is set only once a type is selected, either
        // the first type on load or a picker choice.
        View[] views = new View[]{tvScene};
        TextWatcherUtil watcherUtil = new TextWatcherUtil(views, btnOk);
        TextWatcherUtil.setListener(views, watcherUtil);
    }

    /**
     * 设置一键求助信息
     */
    private void setHelpSettingInfo() {
        String content = StringUtils.getTextValue(editDetail);
        // Each slot becomes "2-nick-tel" if it has a tel, otherwise "1-0-numberId" if it has a
        // numberId, otherwise "0-0-0". Slots are joined by commas, with none after the third; for
        // example slot 1 with nick A and tel 123, slot 2 empty and slot 3 with numberId 9 give
        // "2-A-123,0-0-0,1-0-9".
        StringBuffer friendsSend = new StringBuffer();
        if (!StringUtils.isEmpty(friends1.getTel())) {
            friendsSend.append("2-").append(friends1.getNickName() + "-" + friends1.getTel() + ",");
        } else {
            if (!StringUtils.isEmpty(friends1.getNumberId())) {
                friendsSend.append("1-0-" + friends1.getNumberId() + ",");
            } else {
                friendsSend.append("0-0-0" + ",");
            }
        }
        if (!StringUtils.isEmpty(friends2.getTel())) {
            friendsSend.append("2-").append(friends2.getNickName() + "-" + friends2.getTel() + ",");
        } else {
            if (!StringUtils.isEmpty(friends2.getNumberId())) {
                friendsSend.append("1-0-" + friends2.getNumberId() + ",");
            } else {
                friendsSend.append("0-0-0" + ",");

            }
        }
        if (!StringUtils.isEmpty(friends3.getTel())) {
            friendsSend.append("2-").append(friends3.getNickName() + "-" + friends3.getTel());
        } else {
            if (!StringUtils.isEmpty(friends3.getNumberId())) {
                friendsSend.append("1-0-" + friends3.getNumberId());
            } else {
                friendsSend.append("0-0-0");

            }

        }
        // content and friends go through Uri.encode, so commas and any & or = in the text cannot
        // break the query; typeId is inserted as is, and all five send flags are fixed at 0.
        String url = "api/urgenthelpmcustom/update?key=YOUR_API_KEY&typeId=" + typeId +
                "&content=" + Uri.encode(content) +
                "&friends=" + Uri.encode(friendsSend.toString()) +
                "&sendPolice=0&sendDoctor=0&sendWechat=0&sendQQ=0&sendWeibo=0";
        BasePostUtil.basePost(context, url, handler);
    }

    /**
     * 一键求助设置信息
     */
    private void getSettingInfo() {
        // The token ties the lookup to the logged-in user, and typeId selects which scenario's
        // settings come back.
        String token = UserDao.getInstance(context).getToken();
        String url = "api/urgenthelpmcustom/single?key=YOUR_API_KEY&token=" + token + "&typeId=" + typeId;
        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<HelpSettingInfoResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(HelpSettingInfoResult response) {
                // success is compared as the string "true"; on failure the current slots and texts
                // stay as they are.
                if ("true".equals(response.getSuccess())) {
                    // A list with fewer than three entries resets the remaining slots to empty
                    // beans, so switching to a type with no saved contacts clears earlier choices.
                    friends1 = response.getUserList().size() > 0 ? response.getUserList().get(0) : new HelpSettingInfoResult.UserListBean();
                    friends2 = response.getUserList().size() > 1 ? response.getUserList().get(1) : new HelpSettingInfoResult.UserListBean();
                    friends3 = response.getUserList().size() > 2 ? response.getUserList().get(2) : new HelpSettingInfoResult.UserListBean();
                    tvHelpPeople1.setText(friends1.getNickName());
                    tvHelpPeople2.setText(friends2.getNickName());
                    tvHelpPeople3.setText(friends3.getNickName());
                    // Replaces whatever the user had typed with the server's saved content.
                    editDetail.setText(response.getContent());
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_CHOOSE_FRIEND) {
                HelpSettingInfoResult.UserListBean friend_info = (HelpSettingInfoResult.UserListBean) data.getSerializableExtra("friend_info");
                // choose was set in onViewClicked when the slot was tapped; it picks the slot, and
                // its label is updated to match.
                switch (choose) {
                    case 0:
                        friends1 = friend_info;
                        tvHelpPeople1.setText(friend_info.getNickName());
                        break;
                    case 1:
                        friends2 = friend_info;
                        tvHelpPeople2.setText(friend_info.getNickName());

                        break;
                    case 2:
                        friends3 = friend_info;
                        tvHelpPeople3.setText(friend_info.getNickName());

                        break;
                }
            }
        }
        // Called for every result, after any slot has been filled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_scene, R.id.ll_help_people_1, R.id.ll_help_people_2, R.id.ll_help_people_3, R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scene:
                PickerVewUtil.setPickView(context, listScene, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // Only the last type shows editDetail; with four types, options1 3 shows
                        // it and 0 to 2 hide it. Its text is still sent on save either way.
                        if (options1 == helpAllType.size() - 1) {
                            editDetail.setVisibility(View.VISIBLE);
                        } else {
                            editDetail.setVisibility(View.GONE);
                        }
                        // Picking a type reloads its settings, which overwrites the three slots
                        // and the detail text.
                        typeId = helpAllType.get(options1).getID();
                        tvScene.setText(listScene.get(options1));
                        getSettingInfo();
                    }
                });

                break;
            case R.id.ll_help_people_1:
                choose = 0;
                // choose tells onActivityResult which slot the picked contact fills.
                IntentUtils.toSearchFriendsActivity(context, 1);
                break;
            case R.id.ll_help_people_2:
                choose = 1;
                IntentUtils.toSearchFriendsActivity(context, 1);

                break;
            case R.id.ll_help_people_3:
                IntentUtils.toSearchFriendsActivity(context, 1);
                // Setting choose after the launch still works, because the result comes back only
                // later, through onActivityResult.
                choose = 2;

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // Saves all three slots as they are, including empty ones, for the current typeId.
                setHelpSettingInfo();
                break;
        }
    }
}

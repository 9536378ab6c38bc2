/*
 * Shows the user's profile in an editable form and submits the edits. On each resume, user info is
 * requested through UserInfoUtil with the shared handler; its MSG_GET_USER_INFO reply makes
 * setUserInfo fill the form and record the raw id number and the sex code. Clicks route through
 * onViewClicked: pickers fill birthday, age, constellation and career, and the save button calls
 * postInfo. postInfo builds a query string from the fields and posts it through the same handler,
 * whose success message finishes the activity. The sex field is shared by the radio group
 * listener, setUserInfo and postInfo.
 */
package cn.org.dalsaren.app.activity.mine;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.MyActivityManager;
import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserBean;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.ConstellationUtil;
import cn.org.dalsaren.app.util.DateUtils;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.PickerVewUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.httpUtil.UserInfoUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 个人中心详情页
 */
public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.edit_nick_name)
    EditText editNickName;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_true_name)
    EditText editTrueName;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.edit_id_number)
    EditText editIdNumber;
    @BindView(R.id.rg_male)
    RadioButton rgMale;
    @BindView(R.id.rg_famale)
    RadioButton rgFamale;
    @BindView(R.id.rg_secret)
    RadioButton rgSecret;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.edit_height)
    EditText editHeight;
    @BindView(R.id.edit_weight)
    EditText editWeight;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.ll_career)
    LinearLayout llCareer;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_school)
    EditText editSchool;
    @BindView(R.id.edit_hometown)
    EditText editHometown;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_hobby)
    EditText editHobby;
    @BindView(R.id.edit_signature)
    EditText editSignature;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * This activity itself, assigned in onCreate before initView and used for navigation, pickers,
     * toasts and both requests.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Must follow setContentView so the ids resolve in the inflated layout; every bound field
        // is null until this runs, and initView depends on them.
        ButterKnife.bind(this);
        context = this;
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from IdCardVerifyActivity reloads the form with the
        // current verification status; edits not yet saved are overwritten when the reply arrives.
        UserInfoUtil.getUserInfoByToken(context, handler);
    }

    private void initView() {
        tvTitle.setText("我的资料");
        tvRight.setText("完成");
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // Maps the checked button to the sex code that postInfo sends and setUserInfo reads back:
        // rg_male 1, rg_famale 2, rg_secret 3. Any other id leaves sex unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rg_famale:
                        sex = 2;
                        break;
                    case R.id.rg_male:
                        sex = 1;
                        break;
                    case R.id.rg_secret:
                        sex = 3;
                        break;
                }
            }
        });


    }

    @OnClick(R.id.tv_verify_status)
    public void onViewClicked() {
    }

    /**
     * Sex code, 0 until set from the loaded user info or a radio choice; postInfo appends it
     * as-is.
     */
    private int sex;

    @OnClick({R.id.tv_verify_status, R.id.ll_birthday, R.id.ll_career, R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Dispatches by view id; clicks on tv_verify_status also reach the empty no-argument
        // overload afterwards through the binder.
        switch (view.getId()) {
            case R.id.tv_verify_status:
                IntentUtils.toActivity(context, IdCardVerifyActivity.class);
                break;
            case R.id.ll_birthday:
                PickerVewUtil.showChoseBirthday(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String birthday = DateUtils.formatTime(date, "yyyy-MM-dd");
                        // Example: a picked date formatted as "2001-03-05" gives "03-05", the
                        // leading zero is dropped to "3-05", and replacing "-0" below turns it
                        // into "3-5" for display.
                        String _birthday =birthday.substring(5,birthday.length());
                        if(_birthday.substring(0,1).equals("0")){
                            _birthday = _birthday.substring(1);
                        }
                        tvBirthday.setText(_birthday.replace("-0","-"));
                        // Age is the current calendar year minus the birth year, without checking
                        // whether the birthday has already passed this year. The constellation
                        // takes month and day from fixed offsets of the yyyy-MM-dd string, e.g. 3
                        // and 5 for the date above.
                        tvAge.setText(Calendar.getInstance().get(Calendar.YEAR)
                                -Integer.parseInt(birthday.substring(0,4)) + "");
                        tvConstellation.setText(ConstellationUtil.
                                getConstellation(Integer.parseInt(birthday.substring(5,7)),
                                        Integer.parseInt(birthday.substring(8,10))));
                    }
                });
                break;
            case R.id.ll_career:
                // Choices come from the list_career string array and tvCareer is handed to the
                // picker; postInfo later reads the career from that view's text.
                PickerVewUtil.showPickerView(context, Arrays.asList(getResources().getStringArray(R.array.list_career)), tvCareer);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right://保存
                postInfo();
                break;
        }
    }

    /**
     * 向服务器post信息
     */
    private void postInfo() {
        // Free-text values go through Uri.encode so characters such as & or spaces don't break the
        // query string. nickName is instead limited by the character check below, and the other
        // unencoded values come from picker-filled or server-filled views.
        String nickName = StringUtils.getTextValue(editNickName);
        String address = Uri.encode(StringUtils.getTextValue(editAddress));
        String age = StringUtils.getTextValue(tvAge);
        String birthday = StringUtils.getTextValue(tvBirthday);
        String constellation = StringUtils.getTextValue(tvConstellation);
        String height = Uri.encode(StringUtils.getTextValue(editHeight));
        String weight = Uri.encode(StringUtils.getTextValue(editWeight));
        String occupation = StringUtils.getTextValue(tvCareer);
        String company = Uri.encode(StringUtils.getTextValue(editCompany));
        String school = Uri.encode(StringUtils.getTextValue(editSchool));
        String homeTown = Uri.encode(StringUtils.getTextValue(editHometown));
        String email = Uri.encode(StringUtils.getTextValue(editEmail));
        String likes = Uri.encode(StringUtils.getTextValue(editHobby));
        String idiograph = Uri.encode(StringUtils.getTextValue(editSignature));
        String trueName = Uri.encode(StringUtils.getTextValue(editTrueName));
        // Raw id number from the server, not editIdNumber, whose text may be the masked form; none
        // is sent as empty.
        String idno = idcard == null ? "" : idcard;

        // Validation happens before any request: a nickname failing isLetterDigitOrChinese shows a
        // toast and nothing is posted.
        if(!StringUtils.isLetterDigitOrChinese(nickName)){
            ToastUtil.showToast(context,"昵称请勿包含特殊字符");
            return;
        }
        // Path and parameters are joined into one string, with sex appended as its int code.
        String postText = "api/member/updateInfo?key=YOUR_API_KEY&nickName="+nickName
                +"&address="+address+"&age="+age+"&birthday="+birthday+"&constellation="+constellation+"&height="+height
                +"&weight="+weight+"&occupation="+occupation+"&company="+company+"&school="+school
                +"&homeTown="+homeTown+"&email="+email+"&likes="+likes+"&idiograph="+idiograph+"&trueName="+trueName
                +"&idno="+idno+"&sex="+ sex;
        // The reply arrives on handler; MSG_BASE_POST_SUCCESS closes the activity.
        BasePostUtil.basePost(context, postText, handler);
    }
    /**
     * Unmasked id number last received in setUserInfo; it stays null until the first reply.
     */
    private String idcard;

    private void setUserInfo(final UserBean bean){
        // Fills the form only while this activity is the top one in MyActivityManager. A reply
        // arriving while another screen, such as the verification screen, is in front is ignored,
        // and the next onResume requests it again.
        if(MyActivityManager.getInstance().getTopActivity() != this){
            return;
        }
        editNickName.setText(bean.getNICK_NAME());
        editAddress.setText(bean.getADDRESS());
        editTrueName.setText(bean.getTRUE_NAME());
        idcard = bean.getIDNO();
        // Only ids longer than 14 characters are shown, in the form returned by replaceIdNumber;
        // shorter or null ids leave the field as it was, while idcard still records the value.
        if(bean.getIDNO() != null && bean.getIDNO().length() > 14){
            editIdNumber.setText(StringUtils.replaceIdNumber(bean.getIDNO()));
        }
        tvBirthday.setText(bean.getBIRTHDAY());
        tvAge.setText(bean.getAGE());
        tvConstellation.setText(bean.getCONSTELLATION());
        editHeight.setText(bean.getHEIGHT());
        editWeight.setText(bean.getWEIGHT());
        tvCareer.setText(bean.getOCCUPATION());
        editCompany.setText(bean.getCOMPANY());
        editSchool.setText(bean.getSCHOOL());
        editHometown.setText(bean.getHOMETOWN());
        editEmail.setText(bean.getEMAIL());
        editHobby.setText(bean.getLIKES());
        editSignature.setText(bean.getIDIOGRAPH());
        //认证状态
        if(bean.getIS_TRUE_NAME() == 1){
            // Status 1 and 2 disable the button so verification can't be started again; any other
            // value enables it, and a click opens IdCardVerifyActivity.
            tvVerifyStatus.setText("审核中");
            tvVerifyStatus.setEnabled(false);
        }else if(bean.getIS_TRUE_NAME() == 2){//已认证后
            tvVerifyStatus.setText("已认证");
            tvVerifyStatus.setEnabled(false);
        }else{
            tvVerifyStatus.setText("去认证");
            tvVerifyStatus.setEnabled(true);
        }
        // Checking a button fires the group listener, which sets sex to the same code; a code
        // outside 1 to 3 checks nothing and keeps that value in sex for posting.
        sex = bean.getSEX();
        if(  sex == 1){
            rgMale.setChecked(true);
        }else if(  sex == 2){
            rgFamale.setChecked(true);
        }else if(  sex == 3){
            rgSecret.setChecked(true);
        }
    }

    /**
     * Created with the activity on the main thread, so messages run on the UI thread where views
     * may be touched; it receives both the info reply and the post reply.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_BASE_POST_SUCCESS:
                    // Any other what value falls through the switch and is ignored.
                    finish();
                    break;
                case Msg.MSG_GET_USER_INFO:
                    // msg.obj is cast to UserBean.
                    setUserInfo((UserBean) msg.obj);
                    break;
            }
        }
    };
}

/*
 * Collects a real name and an ID number, checks them locally, and posts them through BasePostUtil.
 * The screen closes only when the handler receives the success message. On any other message the
 * screen stays open so the user can correct the input and submit again.
 */
package cn.org.dalsaren.app.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import java.util.regex.Pattern;

/**
 * 实名认证：真实姓名和身份证号，提交后等待审核
 */
public class IdCardVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Accepts exactly 18 characters: 17 digits, then a digit or X/x. For example, 17 digits
     * followed by "x" matches, while a 15-digit number fails. Only the length and the characters
     * are tested.
     */
    private static final Pattern ID_NUMBER = Pattern.compile("^\\d{17}[\\dXx]$");

    private EditText editTrueName;
    private EditText editIdNumber;

    /**
     * Finishes only on MSG_BASE_POST_SUCCESS. Other results leave the form as it was for another
     * attempt.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Msg.MSG_BASE_POST_SUCCESS) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_verify);
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
        editTrueName = (EditText) findViewById(R.id.edit_true_name);
        editIdNumber = (EditText) findViewById(R.id.edit_id_number);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                String trueName = StringUtils.getTextValue(editTrueName);
                String idno = StringUtils.getTextValue(editIdNumber);
                // The name only has to be non-empty. The ID number must fully match ID_NUMBER.
                if (StringUtils.isEmpty(trueName) || !ID_NUMBER.matcher(idno).matches()) {
                    ToastUtil.showToast(this, "请输入真实姓名和正确的身份证号");
                    return;
                }
                // The name is passed through Uri.encode because it is usually Chinese text. idno
                // is appended as is, since the pattern has already limited it to digits and X/x.
                BasePostUtil.basePost(this, "api/member/realName?key=YOUR_API_KEY&trueName=" + Uri.encode(trueName)
                        + "&idno=" + idno, handler);
                break;
        }
    }
}

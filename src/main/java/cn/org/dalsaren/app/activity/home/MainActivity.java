package cn.org.dalsaren.app.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.util.LocationUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.JpushUtil;
import cn.org.dalsaren.app.util.httpUtil.UserInfoUtil;

/**
 * 首页：开始定位、加载用户信息、绑定推送，并列出各个界面的入口
 */
public class MainActivity extends BaseActivity {

    private TextView tvCity;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                tvCity.setText("当前城市：" + LocationUtil.getCity());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvCity = (TextView) findViewById(R.id.tv_city);

        LocationUtil.getInstance(handler).startLocation();
        if (!StringUtils.isEmpty(UserDao.getInstance(this).getToken())) {
            UserInfoUtil.getUserInfoByToken(this, null);
        }
        JpushUtil.bindId(this);
    }
}

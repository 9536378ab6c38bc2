/*
 * A static screen with a fixed title whose only action is the back arrow, which finishes the
 * activity.
 */
package cn.org.dalsaren.app.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;

/**
 * 公益值说明：签到页"公益值有什么用"链接打开的静态页面
 */
public class FuZhiActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_zhi);
        ((TextView) findViewById(R.id.tv_title)).setText("公益值");
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}

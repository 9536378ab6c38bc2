/*
 * Shows the user level explanation as fixed HTML inside a WebView, under a title bar whose back
 * button closes the screen.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.http.UrlConstants;

/**
 * 用户等级说明。没有等级页面的地址，所以显示本地说明页（以“关于我们”的地址为基准）。
 */
public class UserLevelWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The viewport meta tag with width=device-width makes the page lay out at the screen width
     * instead of a wide desktop width.
     */
    private static final String LEVEL_HTML = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"color:#333;padding:8px;line-height:1.6\"><h3>用户等级说明</h3>"
            + "<p>新注册用户为1级。等级越高，可使用的功能越多。</p>"
            + "<p><b>创建公益活动</b>需要达到2级，或在“我的资料”中完成实名认证（提交认证后即可创建）。</p>"
            + "<p>签到、参与求助和公益活动可积累经验值，提升等级。</p></body></html>";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_level_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText("用户等级说明");
        findViewById(R.id.iv_back).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // The about-us address is used only as the base URL for resolving relative references and
        // the page origin. The content shown is LEVEL_HTML, decoded as UTF-8.
        webView.loadDataWithBaseURL(UrlConstants.URL_SYABOUT, LEVEL_HTML, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View view) {
        // Only iv_back registers this listener, so every call closes the screen.
        finish();
    }
}

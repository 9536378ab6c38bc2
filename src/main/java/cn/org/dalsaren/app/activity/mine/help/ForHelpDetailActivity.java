/*
 * Shows one help request and the people attached to it. The request's title and detail come from
 * intent extras, and the current user's nickname and head image come from UserDao. After
 * setContentView and ButterKnife binding, initView fills this header and calls getReceiveHelpList.
 * That method fetches the member list with the user's token and the request id. On a successful
 * response, the list feeds an adapter, and tapping an entry opens HelpDetailActivity in
 * TYPE_FOR_HELP mode, but only for entries whose IS_SCENE is non-zero. The fields list, title and
 * detail are shared between the network callback and the item click handler.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.ReceiveHelpListAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.ReceiveHelpListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.NoScrollListView;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * - 求助详情--帮助的人员列表
 */
public class ForHelpDetailActivity extends BaseActivity {
    /**
     * Extra keys that callers must fill when starting this screen. A missing STR_ID reaches the
     * request path as the text "null", because Java string concatenation writes a null reference
     * that way.
     */
    public static final String STR_ID = "help_id";
    public static final String STR_TITLE = "help_title";
    public static final String STR_DETAIL = "help_detail";


    private Context context;
    @BindView(R.id.tv_help_title)
    TextView tvHelpTitle;
    @BindView(R.id.tv_help_detail)
    TextView tvHelpDetail;
    @BindView(R.id.iv_for_help_head)
    ImageView ivForHelpHead;
    @BindView(R.id.tv_for_help_name)
    TextView tvForHelpName;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private String urgentHelpId;
    private String title;
    private String detail;
    /**
     * Starts empty and is replaced as a whole on each successful response. The click handler reads
     * this field when the tap happens, so it always indexes the latest list.
     */
    private List<ReceiveHelpListResult.PageListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_help_detail);
        // Binding must come before initView, because initView writes to the bound views straight
        // away.
        ButterKnife.bind(this);
        // context is set before initView, because initView and the network callbacks use it for
        // UserDao, image loading and toasts.
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        tvTitle.setText("求助详情");
        // The over-scroll decorator wraps the ScrollView so that the page can bounce when dragged
        // past either end.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        urgentHelpId = getIntent().getStringExtra(STR_ID);
        title = getIntent().getStringExtra(STR_TITLE);
        detail = getIntent().getStringExtra(STR_DETAIL);

        tvHelpTitle.setText(title);
        tvHelpDetail.setText(detail);
        tvForHelpName.setText(UserDao.getInstance(context).getNickname());
        ImageViewUtils.displayCircleImage(context,UserDao.getInstance(context).getHead(),ivForHelpHead);
        getReceiveHelpList();
    }

    private void getReceiveHelpList() {
        String token = UserDao.getInstance(context).getToken();
        // The token and the request id are concatenated as they are, with no URL encoding.
        String path = "api/urgenthelpattended/listOnlineMember?key=YOUR_API_KEY" +
                "&token=" + token + "&urgentHelpId=" + urgentHelpId;
        ApiClient.getInstance().commonGet(path, new OkHttpClientManager.ResultCallback<ReceiveHelpListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(ReceiveHelpListResult response) {
                // success is compared as the string "true". Any other value, null included, falls
                // through to the toast that shows the server's message.
                if ("true".equals(response.getSuccess())) {
                    list = response.getPageList();
                    // An empty list shows the no-data text, while a non-empty list hides it. For
                    // example, 3 entries give size 3 > 0, so the text becomes GONE.
                    tvNoData.setVisibility(list.size()>0?View.GONE:View.VISIBLE);
                    ReceiveHelpListAdapter adapter = new ReceiveHelpListAdapter(context, list);
                    listview.setAdapter(adapter);
                    // position is used directly as an index into list. This relies on the adapter
                    // showing list in the same order with no extra rows.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // A zero IS_SCENE blocks navigation and shows a toast instead. Any
                            // non-zero value opens the detail screen, passing the entry's ID
                            // together with this screen's title and detail.
                            if (list.get(position).getIS_SCENE() != 0) {
                                IntentUtils.toHelpDetailActivity(context, list.get(position).getID(), title, detail, HelpDetailActivity.TYPE_FOR_HELP);
                            } else {
                                ToastUtil.showToast(context,"用户未接受求助，不能评论");
                            }

                        }
                    });

                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }

        });
    }
    /**
     * The back image only closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows two lists on one scrolling screen: incoming friend requests and recommended members, each
 * loaded by its own GET request when the screen is created. getData gives both requests the same
 * callback code and uses the captured url to decide which list a response fills. The responses may
 * arrive in either order, since each branch touches only its own fields. The request-list adapter
 * receives the handler, and when the adapter posts a success message, the handler runs the
 * request-list fetch again. Tapping an entry in either list opens the profile for that entry's id.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.org.dalsaren.app.adapter.FriendsCommendListAdapter;
import cn.org.dalsaren.app.adapter.FriendsNewListAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.FriendsCommendListResult;
import cn.org.dalsaren.app.http.result.FriendsNewListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.NoScrollListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class NewFriendsActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_new_friends)
    NoScrollListView lvNewFriends;
    @BindView(R.id.lv_commend_friends)
    NoScrollListView lvCommendFriends;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Kept as fields so the item-click listeners read the same page list the adapter shows. Each
     * successful reload replaces the result and the adapter together.
     */
    private FriendsNewListResult newListResult;
    private FriendsCommendListResult commendListResult;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("新朋友");
        // Adds an over-scroll bounce effect to the scroll view that holds both lists.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // The request list asks for the first page with startNum=0. The recommendation call adds
        // no parameter.
        getData("api/friendinvite/list", "&startNum=0");
        getData("api/member/recommend", "");
    }

    private void getData(final String url, String msg) {
        final String token = UserDao.getInstance(context).getToken();
        // msg is appended as is, so a non-empty value must start with "&". For example,
        // ("api/friendinvite/list", "&startNum=0") gives
        // "api/friendinvite/list?key=…&token=<token>&startNum=0".
        String postText = url + "?key=YOUR_API_KEY&token=" + token + msg;
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e, String errorInfo) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(JSONObject object) {
                // A response without success "true" leaves both lists unchanged. A failed request
                // only shows a toast.
                if ("true".equals(object.getString("success"))) {
                    // url is compared with the same literals that initView and the handler pass,
                    // so a new endpoint needs a new branch here.
                    if (url.equals("api/friendinvite/list")) {
                        newListResult = JSON.parseObject(object.toString(), FriendsNewListResult.class);
                        FriendsNewListAdapter adapter = new FriendsNewListAdapter(context, newListResult.getPageList(), handler);
                        lvNewFriends.setAdapter(adapter);
                        lvNewFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the page list directly, which matches the
                                // adapter built from that same list just above.
                                IntentUtils.toFriendsInfoActivity(context, newListResult.getPageList().get(position).getSENDER_ID());
                            }
                        });
                    }

                    if (url.equals("api/member/recommend")) {
                        commendListResult = JSON.parseObject(object.toString(), FriendsCommendListResult.class);
                        FriendsCommendListAdapter adapter = new FriendsCommendListAdapter(context, commendListResult.getPageList());
                        lvCommendFriends.setAdapter(adapter);
                        lvCommendFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Recommended entries are opened by their ID, whereas request
                                // entries use the sender's id.
                                IntentUtils.toFriendsInfoActivity(context, commendListResult.getPageList().get(position).getID());
                            }
                        });
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // Reloads the request list after an entry has been handled
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_BASE_POST_SUCCESS:
                    // Only the first page of requests is reloaded. The recommendation list is left
                    // as it is.
                    getData("api/friendinvite/list", "&startNum=0");
                    break;
            }
        }
    };
}

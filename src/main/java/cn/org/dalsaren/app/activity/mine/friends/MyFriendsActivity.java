/*
 * Shows a list of friends that can be jumped through by letter, plus a count of pending friend
 * requests. onCreate binds the views and calls initView, which asks FriendUtil for the friend list
 * and hands it the handler. The list comes back as a message, and the handler builds the adapter
 * that the side-bar letter callbacks then use to scroll. The request count is fetched again on
 * every onResume. The header buttons open the add-friend, search and new-friends screens.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.FriendsMyListAdapter;
import cn.org.dalsaren.app.bean.FriendsListBean;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.httpUtil.FriendUtil;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.SideBarView;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Friends list screen with a letter side bar; the side bar's letter events arrive through
 * LetterSelectListener, as which initView registers this screen.
 */
public class MyFriendsActivity extends BaseActivity implements SideBarView.LetterSelectListener {

    private Context context;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search_friends)
    TextView tvSearchFriends;
    @BindView(R.id.tv_new_friends)
    TextView tvNewFriends;
    @BindView(R.id.ll_new_friends)
    LinearLayout llNewFriends;
    @BindView(R.id.lv_friends)
    ListView lvFriends;
    @BindView(R.id.tv_sidebarview_select)
    TextView tvSidebarviewSelect;
    @BindView(R.id.sidebarview)
    SideBarView sidebarview;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Null until the friend-list message arrives, which is why setListviewPosition checks it
     * before asking for a position.
     */
    private FriendsMyListAdapter adapter;

    private List<FriendsListBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        // context must be set before initView, which passes it to FriendUtil and later to the
        // click and request callbacks.
        context = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to this screen, so the count reflects
        // requests handled on another screen.
        getData("api/friendinvite/count");
    }

    private void initView() {
        tvTitle.setText("我的善友");
        tvRight.setText("添加");
        sidebarview.setLetterSelectListener(this);
        // handler is already built here even though it is declared further down, because field
        // initializers run before onCreate.
        FriendUtil.getMyFriendsList(context, handler);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_search_friends, R.id.ll_new_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                IntentUtils.toActivity(context, AddFriendsActivity.class);
                break;
            case R.id.tv_search_friends:
                IntentUtils.toSearchFriendsActivity(context, 0);
                break;
            case R.id.ll_new_friends:
                IntentUtils.toActivity(context, NewFriendsActivity.class);
                break;
        }
    }

    /**
     * 获取新朋友的数量
     */
    private void getData(String url) {
        final String token = UserDao.getInstance(context).getToken();
        // Builds a GET path with the query appended, e.g. "api/friendinvite/count?key=…&token="
        // followed by the stored token.
        String postText = url + "?key=YOUR_API_KEY&token=" + token;
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e, String errorInfo) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(JSONObject object) {
                // Only a response whose success field reads "true" changes the count. In every
                // other case, including a failed request, the previous text stays.
                if ("true".equals(object.getString("success"))) {
                    tvNewFriends.setText("" + object.getString("count"));
                }
            }
        });
    }

    @Override
    public void onLetterSelected(String letter) {
        // Selecting a letter jumps the list and shows the letter overlay. Dragging only updates
        // the overlay's text, and releasing hides it.
        setListviewPosition(letter);
        tvSidebarviewSelect.setText(letter);
        tvSidebarviewSelect.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLetterChanged(String letter) {
        setListviewPosition(letter);
        tvSidebarviewSelect.setText(letter);
    }

    @Override
    public void onLetterReleased(String letter) {
        tvSidebarviewSelect.setVisibility(View.GONE);
    }

    private void setListviewPosition(String letter){
        int position = adapter == null ? -1 : adapter.getFirstLetterPosition(letter);
        // -1 means no entry starts with that letter (or no list has arrived), so the list stays
        // where it is.
        if (position != -1)
            lvFriends.setSelection(position);
    }

    /**
     * Created without an explicit looper, so it is tied to the thread that constructs the
     * activity, and handleMessage can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_GET_MY_FRIENDS_LIST:
                    // The message carries the whole friend list. Each delivery replaces the
                    // adapter, so letter positions always come from the latest list.
                    list = (List<FriendsListBean>) msg.obj;
                    adapter = new FriendsMyListAdapter(context, list);
                    lvFriends.setAdapter(adapter);
                    break;
            }
        }
    };
}

/*
 * Lets the user search members by name from the keyboard's search key and open a result's profile.
 * onCreate binds the views, then initView sets the title, the over-scroll effect and the editor
 * listener. Each search calls getData, which sends a GET with the user's token and the encoded
 * name. The success callback replaces the stored list, builds a fresh adapter, toggles the no-data
 * view and sets a row-click handler that reads from that list. The back arrow finishes the screen.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.FriendsAddListAdapter;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.FriendsSearchListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.org.dalsaren.app.view.NoScrollListView;

import com.squareup.okhttp.Request;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class AddFriendsActivity extends BaseActivity {

    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.lv_friends)
    NoScrollListView lvFriends;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_search)
    EditText editSearch;
    private Context context;
    private FriendsAddListAdapter adapter;
    /**
     * Latest page of search results. The row-click handler indexes into it by position, so it must
     * stay the same list the adapter shows.
     */
    private List<FriendsSearchListResult.PageListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        // Must run before initView, which uses tvTitle, scrollView and editSearch.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
       tvTitle.setText("添加好友");
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is handled and consumed (true). Any other action returns
                // false so the field keeps its default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty field sends no request, but the action is still consumed.
                    if (editSearch.getText().length() != 0) {
                        getData(StringUtils.getTextValue(editSearch));
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void getData(String searchName) {
        // Both callbacks cancel this dialog, so it closes whether the request fails or answers.
        ProgressDialog.showProgressBar(context, "请稍后...");
        String token = UserDao.getInstance(context).getToken();
        // Uri.encode keeps spaces or '&' in the name from breaking the query, e.g. "a b" becomes
        // "a%20b". startNum is fixed at 0, so only the first page is requested.
        String postText = "api/member/listSearch?key=YOUR_API_KEY&token=" + token + "&searchName=" + Uri.encode(searchName) + "&startNum=" + "0";
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<FriendsSearchListResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(FriendsSearchListResult response) {
                ProgressDialog.cancelProgressBar();
                // success arrives as a string. For anything but "true" the dialog just closes and
                // the previous results stay on screen.
                if ("true".equals(response.getSuccess())) {
                    list = response.getPageList();
                    // An empty page shows the no-data view, e.g. 0 results gives VISIBLE and 3
                    // results gives GONE.
                    llNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    // Each successful search builds a new adapter over the new list rather than
                    // updating the old one.
                    adapter = new FriendsAddListAdapter(context, list);
                    lvFriends.setAdapter(adapter);
                    lvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // i is the row position. It indexes straight into list because no
                            // header rows are added to the list view here.
                            IntentUtils.toFriendsInfoActivity(context,list.get(i).getID());
                        }
                    });
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Loads the user's friends once, then filters them locally as the search text changes. Matches are
 * by nickname substring or by pinyin initials. allList holds the loaded friends. list holds the
 * current matches and backs the adapter, so clicked positions index into list. The TYPE extra
 * decides what a click does: it either opens the friend's profile, or returns the friend as a
 * guardian choice with RESULT_OK.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.adapter.FriendsMyListAdapter;
import cn.org.dalsaren.app.bean.FriendsListBean;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.result.HelpSettingInfoResult;
import cn.org.dalsaren.app.util.ChineseToEnglish;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.FriendUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索我的善友（昵称或拼音首字母）。type_search_friend 0：点击打开善友资料；
 * 1（一键求助设置选守护人）：带着friend_info（昵称、numberId=善友的会员ID）返回RESULT_OK
 */
public class SearchFriendsActivity extends BaseActivity {

    /**
     * Intent extra key. When the extra is missing, type is 0, which is the profile mode.
     */
    public static final String TYPE = "type_search_friend";
    private Context context;
    private EditText editSearch;
    private TextView tvNoData;
    private ListView lvFriends;
    private int type;
    /**
     * Empty until the friend list request answers, so text typed before then matches nothing.
     */
    private List<FriendsListBean> allList = new ArrayList<>();
    /**
     * Replaced by a new list on each filter, always together with a new adapter built from it, so
     * click positions stay aligned with the rows.
     */
    private List<FriendsListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        context = this;
        type = getIntent().getIntExtra(TYPE, 0);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "选择守护人" : "搜索善友");
        editSearch = (EditText) findViewById(R.id.edit_search);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        lvFriends = (ListView) findViewById(R.id.lv_friends);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit against the whole allList, so deleting
                // characters widens the results again.
                filter();
            }
        });
        lvFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFriendClicked(list.get(position));
            }
        });
        // The result arrives as MSG_GET_MY_FRIENDS_LIST on the handler below.
        FriendUtil.getMyFriendsList(context, handler);
    }

    private void onFriendClicked(FriendsListBean friend) {
        if (type == 1) {
            // 只给numberId不给电话：求助设置有电话时按通讯录联系人（2-昵称-电话）提交
            HelpSettingInfoResult.UserListBean bean = new HelpSettingInfoResult.UserListBean();
            bean.setNickName(friend.getNICK_NAME());
            bean.setNumberId(friend.getFRIEND_ID());
            setResult(RESULT_OK, new Intent().putExtra("friend_info", bean));
            finish();
        } else {
            // Opens the profile by FRIEND_ID, the same id that type 1 returns as numberId.
            IntentUtils.toFriendsInfoActivity(context, friend.getFRIEND_ID());
        }
    }

    /** 昵称包含输入的文字，或拼音首字母以它开头（不区分大小写）；输入为空时列出全部 */
    private void filter() {
        // An empty key is contained in every name, so all friends are listed. The key is
        // uppercased before startsWith, so a pinyin match depends on getFirstSpell returning
        // uppercase letters.
        String key = StringUtils.getTextValue(editSearch);
        list = new ArrayList<>();
        for (FriendsListBean friend : allList) {
            // A null nickname counts as an empty string. It still matches an empty key, and it
            // avoids a NullPointerException.
            String name = friend.getNICK_NAME() == null ? "" : friend.getNICK_NAME();
            if (name.toLowerCase().contains(key.toLowerCase())
                    || ChineseToEnglish.getFirstSpell(name).startsWith(key.toUpperCase())) {
                list.add(friend);
            }
        }
        lvFriends.setAdapter(new FriendsMyListAdapter(context, list));
        // The no-data text appears whenever nothing matches, including when the loaded list is
        // empty.
        tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Msg.MSG_GET_MY_FRIENDS_LIST) {
                // Replaces the full list and then filters it with whatever text is already typed,
                // so a search entered during loading still applies.
                allList = (List<FriendsListBean>) msg.obj;
                filter();
            }
        }
    };
}

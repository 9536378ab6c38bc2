/*
 * Shows recommended members in the same rows as search results, passing its list straight to
 * FriendsAddListAdapter.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;

import cn.org.dalsaren.app.http.result.FriendsCommendListResult;

import java.util.List;

/**
 * 推荐的会员：与搜到的会员同样显示头像、昵称、个性签名；点击由界面处理
 */
public class FriendsCommendListAdapter extends FriendsAddListAdapter {

    public FriendsCommendListAdapter(Context context, List<FriendsCommendListResult.PageListBean> list) {
        super(context, list);
    }
}

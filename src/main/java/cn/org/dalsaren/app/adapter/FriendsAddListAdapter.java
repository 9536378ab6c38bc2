/*
 * Fills each list row with a searched member's photo, nickname and signature. FriendsRow.of
 * provides the row for convertView and parent, bind fills it, and its view is returned.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.org.dalsaren.app.http.result.FriendsSearchListResult;

import java.util.List;

/**
 * 按昵称搜到的会员：头像、昵称、个性签名；点击由界面处理
 */
public class FriendsAddListAdapter extends ListBaseAdapter<FriendsSearchListResult.PageListBean> {

    public FriendsAddListAdapter(Context context, List<FriendsSearchListResult.PageListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendsSearchListResult.PageListBean bean = list.get(position);
        return FriendsRow.of(context, convertView, parent).bind(context, bean.getPHOTO(), bean.getNICK_NAME(), bean.getIDIOGRAPH()).view;
    }
}

/*
 * Shows the user's friends as avatar and nickname rows. The list must already be grouped by
 * letter, because a letter header is drawn only above the first row of each run of equal letters.
 * The adapter also maps a letter to the row index where its run begins.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.org.dalsaren.app.bean.FriendsListBean;

import java.util.List;

/**
 * 我的善友：按字母排好序的列表，每个字母的第一行带字母标题
 */
public class FriendsMyListAdapter extends ListBaseAdapter<FriendsListBean> {

    public FriendsMyListAdapter(Context context, List<FriendsListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendsListBean bean = list.get(position);
        // Passing null as the info text hides the second line in every friend row.
        FriendsRow row = FriendsRow.of(context, convertView, parent).bind(context, bean.getPHOTO(), bean.getNICK_NAME(), null);
        // 与上一行字母不同时显示字母标题
        boolean first = position == 0 || !bean.getLetter().equals(list.get(position - 1).getLetter());
        row.tvLetter.setText(bean.getLetter());
        // Rows are reused, so the header must be hidden again on rows that are not first in their
        // group.
        row.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        return row.view;
    }

    /**
     * 第一个以该字母分组的位置，没有时返回-1（侧边栏跳转用）
     */
    public int getFirstLetterPosition(String letter) {
        // This is a linear scan that skips rows with a null letter. With letters A, A, B, the call
        // for B returns 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLetter() != null && list.get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}

package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.org.dalsaren.app.http.result.FriendsCommendListResult;

import java.util.List;

/**
 * 推荐的会员：头像、昵称、个性签名；点击由界面处理
 */
public class FriendsCommendListAdapter extends BaseAdapter {

    private Context context;
    private List<FriendsCommendListResult.PageListBean> list;

    public FriendsCommendListAdapter(Context context, List<FriendsCommendListResult.PageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendsCommendListResult.PageListBean bean = list.get(position);
        return FriendsRow.of(context, convertView, parent).bind(context, bean.getPHOTO(), bean.getNICK_NAME(), bean.getIDIOGRAPH()).view;
    }
}

/*
 * Base for the ListView adapters here. It keeps the context and backing list that subclasses read
 * in getView, and it answers count and item from that list.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的公共部分：context和数据list，行数、行数据和行id
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public ListBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }
}

/*
 * Base for the RecyclerView lists. Every data row uses one layout given by the subclass and is
 * filled by bind(). While the end flag is on, one extra footer row sits at index list.size().
 * getItemCount, getItemViewType and showLoadEnd all read that flag, so it should change only
 * through showLoadEnd to keep the view in step.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.dalsaren.app.R;

import java.util.List;

/**
 * 列表的公共部分：每行一个itemLayout，showLoadEnd(true)后在末尾显示"没有更多数据了"
 */
public abstract class LoadEndRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 内容项
    protected final static int TYPE_BODY = 0;
    // 末尾项：没有更多数据了
    protected final static int TYPE_FOOTER_END = -1;
    protected Context context;
    protected List<T> list;
    private int itemLayout;
    private boolean loadEndShowing = false;

    public LoadEndRecycleAdapter(Context context, List<T> list, int itemLayout) {
        this.context = context;
        this.list = list;
        this.itemLayout = itemLayout;
    }

    /**
     * 显示第position行的数据
     */
    protected abstract void bind(View view, T bean, int position);

    @Override
    public int getItemViewType(int position) {
        // With 3 items and the footer on, positions 0 to 2 are body rows and position 3 is the
        // footer.
        return loadEndShowing && position == list.size() ? TYPE_FOOTER_END : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER_END ? R.layout.layout_recycleview_footer : itemLayout;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer carries no data, so only body holders are bound.
        if (holder.getItemViewType() == TYPE_BODY) {
            bind(holder.itemView, list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return loadEndShowing ? list.size() + 1 : list.size();
    }

    public void showLoadEnd(boolean show) {
        // A repeated call with the same value does nothing, so no duplicate insert or remove is
        // reported.
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (show) {
                // The footer's index is list.size() at the moment of the call.
                notifyItemInserted(list.size());
            } else {
                notifyItemRemoved(list.size());
            }
        }
    }
}

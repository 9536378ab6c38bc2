/*
 * Shows activity beans as image-and-text rows, optionally followed by one end-of-loading footer
 * row. The shared list is read on every count and bind. loadEndShowing decides whether the item
 * count is the list size plus one, and getItemViewType gives the footer type only to the index
 * right after the data. onCreateViewHolder turns that type into a footer or row holder, and
 * onBindViewHolder fills only row holders, so the footer layout stays as inflated. Callers toggle
 * the footer through showLoadEnd, which also notifies the view so its counts stay consistent.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.ActivityListBean;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

public class ActivityListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean loadEndShowing = false;//加载结束的底部，默认不显示
    protected static final int TYPE_BODY = 0;
    /**
     * The type values are only compared with each other; the footer uses -1, so it stays apart
     * from the body type 0.
     */
    protected static final int TYPE_FOOTER_END = -1;

    private Context context;
    /**
     * Kept by reference, so the owner's later changes to this list show up on the next count or
     * bind.
     */
    private List<ActivityListBean> list;

    public ActivityListRecycleAdapter(Context context, List<ActivityListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 beans and the footer on, positions 0–9 are body and 10 is the footer;
        // with the footer off, the count is 10, so position 10 never comes up.
        if (loadEndShowing && position == getDataSize()) {
            return TYPE_FOOTER_END;
        }
        return TYPE_BODY;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_END) {
            return new FootViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false));

        } else if (viewType == TYPE_BODY) {
            return new mViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_recycle_activity_list, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == TYPE_BODY) {

            // Only the first entry of the picture list is loaded, and only when that list has at
            // least one entry.
            if (list.get(position).getPICPATH().size() > 0) {
                ImageViewUtils.displayImage(context, list.get(position).getPICPATH().get(0), ((mViewHolder) holder).ivImg);
            }
            ((mViewHolder) holder).tvTitle.setText(list.get(position).getTITLE());
            ((mViewHolder) holder).tvDateStart.setText("开始时间：" + list.get(position).getSTARTDATE());
            ((mViewHolder) holder).tvDateEnd.setText("结束时间：" + list.get(position).getENDDATE());
            ((mViewHolder) holder).tvAddress.setText("地点：" + list.get(position).getADDRESS());

            ((mViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this holder was bound, so the click opens
                    // the detail screen for the bean at that index, by its ID.
                    IntentUtils.toActivityDetailActivity(context, list.get(position).getID());
                }
            });
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layout = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Index list.size() is the footer slot, so it takes every span and stretches
                    // across the grid; each other index takes one span. Example: with 3 spans and
                    // 6 beans, position 6 gets 3.
                    return position == list.size() ? layout.getSpanCount() : 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give list.size() while the footer is off; with it on, one more slot is
        // added for the footer index.
        return loadEndShowing ? getDataSize() + 1 : list.size();
    }


    /**
     * Only a change notifies: true an insertion at the footer index, false its removal.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (loadEndShowing) {
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    private int getDataSize() {
        return list.size();
    }

    /**
     * Row holder; its five views are filled by ButterKnife.bind from the item layout's ids, in the
     * constructor, before any bind reads them.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date_start)
        TextView tvDateStart;
        @BindView(R.id.tv_date_end)
        TextView tvDateEnd;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Needs no fields, because onBindViewHolder never touches a footer holder.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);
        }
    }

}

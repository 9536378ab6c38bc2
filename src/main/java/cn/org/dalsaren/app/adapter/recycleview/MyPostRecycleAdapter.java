/*
 * Shows the user's posts in a RecyclerView, with an optional "no more data" footer row after the
 * last post. getItemCount and getItemViewType both read loadEndShowing, so the footer exists at
 * index list.size() only while showLoadEnd(true) is in effect. onCreateViewHolder picks a layout
 * by that type, and onBindViewHolder fills post rows from the shared list and wires clicks to
 * detail screens. The constructor keeps the caller's list as is, so a caller that changes the list
 * must also notify the adapter.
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
import cn.org.dalsaren.app.http.result.MyPostListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

public class MyPostRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 内容项
    protected final static int TYPE_BODY = 0;
    // 末尾项：没有更多数据了
    protected final static int TYPE_FOOTER_END = -1;
    private Context context;
    /**
     * Backing data; positions 0 to size-1 map straight to its elements.
     */
    private List<MyPostListResult.PageListBean> list;
    /**
     * True while the footer row counts as an item; change it only through showLoadEnd so the
     * notifications stay in step.
     */
    private boolean loadEndShowing = false;

    public MyPostRecycleAdapter(Context context, List<MyPostListResult.PageListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemViewType(int position) {
        // With the footer on and 3 posts, positions 0–2 are posts and position 3 is the footer.
        if (loadEndShowing) {
            if (position == getDataSize()) {
                return TYPE_FOOTER_END;
            }
        }
        return TYPE_BODY;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_END) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false));
        } else if (viewType == TYPE_BODY) {
            return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_my_post_list, parent, false));
        }
        // Only the two types from getItemViewType arrive here; any other value yields null.
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder rholder, final int position) {
        // Footer rows need no binding. The play overlay shows only when ARTICLETYPE is 2 and is
        // hidden otherwise, so a recycled holder never keeps a stale overlay. STATUS 1 shows the
        // published label and any other value the in-review label.
        if (rholder.getItemViewType() == TYPE_BODY) {
            ImageViewUtils.displayImage(context, list.get(position).getARTICLEURL(), ((mViewHolder) rholder).ivImg);
            ((mViewHolder) rholder).ivPaly.setVisibility(list.get(position).getARTICLETYPE() == 2 ? View.VISIBLE : View.GONE);

            ((mViewHolder) rholder).tvTitle.setText(list.get(position).getARTICLETITLE());
            ((mViewHolder) rholder).tvStatus.setText(list.get(position).getSTATUS() == 1 ? "已发布" : "审核中");
            ((mViewHolder) rholder).tvDetail.setText(list.get(position).getARTICLECONTENT());
            ((mViewHolder) rholder).tvDate.setText(list.get(position).getADDTIME());
            ((mViewHolder) rholder).tvSee.setText("浏览" + list.get(position).getARTICLEHITS() + "次");
            // The listener captures the position at bind time and replaces the previous listener
            // on each rebind. TYPE picks the target: 1 opens the video detail, while 0, 2 and 3
            // open the news detail with that same number as the second argument. Any other value
            // does nothing.
            rholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (list.get(position).getTYPE()) {
                        case 0:
                            IntentUtils.toNewsDetailActivity(context, 0, list.get(position).getCOMMID());
                            break;
                        case 1://视频
                            IntentUtils.toVideoDetailActivity(context, list.get(position).getCOMMID());
                            break;
                        case 2:
                            IntentUtils.toNewsDetailActivity(context, 2, list.get(position).getCOMMID());
                            break;
                        case 3:
                            IntentUtils.toNewsDetailActivity(context, 3, list.get(position).getCOMMID());
                            break;
                    }
                }
            });

        }
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager layout = (GridLayoutManager) manager;
            // Only for a grid: the row at index list.size() (the footer, when shown) spans the
            // full width, e.g. all 3 columns of a 3-span grid, and each post takes one cell.
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return position == list.size() ? (layout.getSpanCount()) : 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only while shown, so 5 posts give 5 or 6 items.
        return loadEndShowing ? getDataSize() + 1 : list.size();
    }

    /**
     * Acts only on a change of state. Turning it on announces a single insertion right after the
     * data, turning it off that row's removal.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            // The flag is set before notifying, so getItemCount already reports the new count when
            // RecyclerView asks.
            loadEndShowing = show;
            if (loadEndShowing) {
                // 末尾项位于数据之后
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    /**
     * Number of posts, not counting the footer; the footer's index always equals this value.
     */
    private int getDataSize() {
        return list.size();
    }

    /**
     * Holds the footer layout; it has no fields because onBindViewHolder does nothing for footer
     * rows.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_see)
        TextView tvSee;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_paly)
        ImageView ivPaly;

        mViewHolder(View view) {
            super(view);
            // Runs in the constructor, so every annotated field is set before onBindViewHolder
            // reads it; the fields are not private because ButterKnife assigns them directly.
            ButterKnife.bind(this, view);
        }
    }
}

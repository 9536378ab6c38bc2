/*
 * Shows a list of comment entries, each with a circular avatar, a name, the comment text and a
 * date, followed by an optional footer row that marks the end of loading. The footer exists only
 * while loadEndShowing is true. It then sits at the index equal to the list size, so getItemCount,
 * getItemViewType and the grid span lookup all key off that same index. Callers toggle it through
 * showLoadEnd, which also tells RecyclerView of the change.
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
import cn.org.dalsaren.app.bean.CommentListBean;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

public class ReplyListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    //尾部的类型
    protected final static int TYPE_FOOTER_END = -1;
    //内容的类型
    protected final static int TYPE_BODY = 0;
    //列表是否显示底部已全部加载
    private boolean loadEndShowing = false;
    /**
     * Kept by reference and read on every call. Apart from showLoadEnd, nothing here announces
     * changes to it, so edits to the list need their own notify call.
     */
    private List<CommentListBean> list;

    public ReplyListRecycleAdapter(Context context, List<CommentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 comments and the footer on, the count is 6 and position 5 is the footer.
        // With the footer off, no position reaches 5, so every row is a body row.
        if (loadEndShowing && position == getDataSize()){
            return TYPE_FOOTER_END;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows use a shared footer layout and bind no data; body rows use the reply item
        // layout.
        if (viewType == TYPE_FOOTER_END) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false));
        } else if (viewType == TYPE_BODY){
            return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_reply_list, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only body rows read the list. Since the footer always comes after the last comment,
        // every body position is also a valid list index.
        if (holder.getItemViewType() == TYPE_BODY){
            ImageViewUtils.displayCircleImage(context,list.get(position).getPHOTO(),  ((mViewHolder)holder).ivImg);

            ((mViewHolder)holder).tvName.setText(list.get(position).getNICK_NAME());
            ((mViewHolder)holder).tvComment.setText(list.get(position).getCONTENT());
            ((mViewHolder)holder).tvDate.setText(list.get(position).getADDTIME());

        }
    }


    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_date)
        TextView tvDate;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);
        }
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layout = (GridLayoutManager) manager;
            // In a grid, the footer's position (the list size) takes all spans so it fills a whole
            // row, and each comment takes one span. When the footer is off, no position equals the
            // list size, so the check never matches.
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if ( position == list.size()){
                        return layout.getSpanCount();
                    }
                    return 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        if (loadEndShowing){
            // One extra row for the footer after the data.
            return getDataSize() + 1;
        }else{
            return list.size();
        }
    }

    /**
     * Passing the current value does nothing. Turning the footer on announces an insert at the old
     * end index so the new row animates in, turning it off a removal there.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (show){
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    private int getDataSize() {
        return list.size();
    }
}

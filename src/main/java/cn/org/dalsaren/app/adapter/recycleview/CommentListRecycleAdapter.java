/*
 * Shows comment beans as rows with a round avatar, name, text, date and reply count, optionally
 * ending in one footer row. loadEndShowing holds whether that footer exists: it adds one to the
 * item count and marks only the index right after the data as the footer type. onCreateViewHolder
 * maps that type to a holder, and onBindViewHolder fills only row holders. A row click passes its
 * bean, plus the fromType given at construction, on to the reply screen. showLoadEnd toggles the
 * footer and also notifies the view.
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
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

public class CommentListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean loadEndShowing = false;//加载结束的底部，默认不显示
    protected static final int TYPE_BODY = 0;
    protected static final int TYPE_FOOTER_END = -1;

    private Context context;
    private List<CommentListBean> list;
    /**
     * Not used for display; it is only passed along when a row is clicked.
     */
    private int fromType;

    public CommentListRecycleAdapter(Context context, List<CommentListBean> list, int fromType) {
        this.context = context;
        this.list = list;
        this.fromType = fromType;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 comments and the footer on, positions 0–3 are rows and 4 is the footer.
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
                    LayoutInflater.from(context).inflate(R.layout.item_recycle_comment_list, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == TYPE_BODY) {
            // The avatar uses the circle variant of the image helper, unlike the plain load used
            // for activity pictures.
            ImageViewUtils.displayCircleImage(context, list.get(position).getPHOTO(), ((mViewHolder) holder).ivImg);
            ((mViewHolder) holder).tvName.setText(list.get(position).getNICK_NAME());
            ((mViewHolder) holder).tvComment.setText(list.get(position).getCONTENT());
            ((mViewHolder) holder).tvDate.setText(list.get(position).getADDTIME());
            ((mViewHolder) holder).tvReplyNum.setText(list.get(position).getREPLYNUM() + "条回复");

            ((mViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean at the bound position is handed over, not just an id,
                    // together with fromType.
                    IntentUtils.toReplyInfoActivity(context, list.get(position), fromType);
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
                    // Footer index list.size() gets all of the grid's spans so it fills a full
                    // line; each row takes one span.
                    return position == list.size() ? layout.getSpanCount() : 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list with the footer on still gives a count of 1: the footer alone.
        return loadEndShowing ? getDataSize() + 1 : list.size();
    }


    /**
     * Turning the footer on notifies an insertion, turning it off a removal.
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
     * The constructor calls ButterKnife.bind, so the five fields are set before onBindViewHolder
     * uses them.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_reply_num)
        TextView tvReplyNum;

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

}

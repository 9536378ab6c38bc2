/*
 * Shows a list of posts, each with the author's avatar, name, date, area, title and counts, and
 * either one picture or a playable video. An optional end-of-loading footer follows the last post.
 * Binding picks the media branch from the post's type and wires four click actions per row: like,
 * collect, comment and open details, each keyed by the post's ID. The footer is controlled by
 * showLoadEnd and sits at the index equal to the list size, the same index that getItemCount,
 * getItemViewType and the grid span lookup test.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.SafeListBean;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class SafeListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    //尾部的类型
    protected final static int TYPE_FOOTER_END = -1;
    //内容的类型
    protected final static int TYPE_BODY = 0;
    //列表是否显示底部已全部加载
    private boolean loadEndShowing = false;
    /**
     * Kept by reference and read at each call. Only showLoadEnd announces changes here, so other
     * edits to the list need their own notify call.
     */
    private List<SafeListBean> list;

    public SafeListRecycleAdapter(Context context, List<SafeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 4 posts with the footer on give 5 rows, and position 4 is the footer. With the
        // footer off, positions stop at 3 and all are body rows.
        if (loadEndShowing && position == getDataSize()){
            return TYPE_FOOTER_END;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_END) {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false));
        } else if (viewType == TYPE_BODY){
            // Body rows use the post item layout; footer rows use a shared footer layout with no
            // bound data.
            return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_safe_list, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer rows are skipped. Body positions all come before the footer, so each one is a
        // valid list index.
        if (holder.getItemViewType() == TYPE_BODY){

            ImageViewUtils.displayCircleImage(context,  list.get(position).getPHOTO(),
                    ((mViewHolder) holder).ivHead);
            ((mViewHolder) holder).tvTitle.setText( list.get(position).getTITLE());
            ((mViewHolder) holder).tvName.setText( list.get(position).getNICK_NAME());
            ((mViewHolder) holder).tvDate.setText( list.get(position).getADDTIME());
            ((mViewHolder) holder).tvAddress.setText( list.get(position).getAREA());
            ((mViewHolder) holder).ivZan.setText(""+ list.get(position).getPOINTNUM());
            ((mViewHolder) holder).ivShare.setText(""+ list.get(position).getSHARNUM());
            ((mViewHolder) holder).ivComment.setText(""+ list.get(position).getCOMMENTNUM());

            // Type 1 is a picture post, and any other type is treated as a video post. Both
            // branches set the visibility of both the picture and the video container, because a
            // recycled holder may still show the other kind from its previous row. The video
            // branch sets up the player with the path and title and loads its thumbnail.
            if( list.get(position).getTYPE() == 1){
                ((mViewHolder) holder).llVedio.setVisibility(View.GONE);
                // Only the first picture path is shown; an empty list hides the picture view
                // instead.
                if( list.get(position).getPICPATH().size()>0){
                    ((mViewHolder) holder).ivImg.setVisibility(View.VISIBLE);
                    ImageViewUtils.displayImage(context,  list.get(position).getPICPATH().get(0),
                            ((mViewHolder) holder).ivImg);
                }else{
                    ((mViewHolder) holder).ivImg.setVisibility(View.GONE);
                }


            }else{
                ((mViewHolder) holder).ivImg.setVisibility(View.GONE);
                ((mViewHolder) holder).llVedio.setVisibility(View.VISIBLE);
                ((mViewHolder) holder).videoplayer.setUp(list.get(position).getVIDEOPATH()
                        , JCVideoPlayer.SCREEN_LAYOUT_NORMAL, list.get(position).getTITLE());
                // The thumbnail path is the video path with its "mp4" extension replaced by "png",
                // so "a/mp4/x.mp4" becomes "a/mp4/x.png".
                ImageViewUtils.displayImage(context, list.get(position).getVIDEOPATH().replaceAll("mp4$","png")
                        , ((mViewHolder) holder).videoplayer.thumbImageView);
            }

            ((mViewHolder)holder).ivZan.setOnClickListener(new View.OnClickListener() {
                // Each listener captures the position passed to this bind, so a click acts on the
                // post that was at that index when the row was bound.
                @Override
                public void onClick(View v) {
                    //点赞
                    String url = "api/hiddendanger/updatePoint?key=YOUR_API_KEY&hiddenId="
                            + list.get(position).getID();

                    // Sends the like for this post's ID. The handler itself changes no view, so
                    // the shown like count stays as bound.
                    BasePostUtil.basePost(context,url,null);
                }
            });
            ((mViewHolder)holder).ivCollect.setOnClickListener(new View.OnClickListener() {
                // Collect passes the post's ID with category 3, the same 3 that the comment and
                // detail calls below use for this list.
                @Override
                public void onClick(View v) {
                    //收藏
                    BasePostUtil.collect(context, list.get(position).getID(),3);
                }
            });
            ((mViewHolder)holder).ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //评论
                    IntentUtils.toCommentAvity(context,0,3,list.get(position).getID());
                }
            });
            ((mViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Tapping the row itself opens the detail page for this post.
                @Override
                public void onClick(View v) {
                    //跳到详情页面
                    IntentUtils.toNewsDetailActivity(context,3,list.get(position).getID());
                }
            });
        }
    }


    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @BindView(R.id.ll_vedio)
        LinearLayout llVedio;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_zan)
        TextView ivZan;
        @BindView(R.id.iv_collect)
        TextView ivCollect;
        @BindView(R.id.iv_share)
        TextView ivShare;
        @BindView(R.id.iv_comment)
        TextView ivComment;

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
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, the footer position takes every span so it fills its own row, and
                    // each post takes one. With the footer off, no position equals the list size,
                    // so all rows take one span.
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
            // The extra row is the footer after the last post.
            return getDataSize() + 1;
        }else{
            return list.size();
        }
    }

    /**
     * Passing the current value does nothing. Turning the footer on announces an insert at the old
     * end index, turning it off a removal there.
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

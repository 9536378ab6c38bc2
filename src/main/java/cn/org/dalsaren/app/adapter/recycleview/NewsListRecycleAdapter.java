/*
 * Shows a news feed in a RecyclerView with an optional end-of-data footer. Each item is laid out
 * as text only, one picture, a row of up to three pictures, or an inline video player. As in the
 * post list, loadEndShowing drives getItemCount and getItemViewType and changes only through
 * showLoadEnd. Each holder bound for a video item is recorded in holders by position. onPauseVideo
 * walks that map to pause whichever recorded player is playing, so it reaches only rows that
 * onBindViewHolder has already bound. Clicking any news row opens the news detail for its ID.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.NewsListBean;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;
import java.util.List;

public class NewsListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 内容项
    protected final static int TYPE_BODY = 0;
    // 末尾项：没有更多数据了
    protected final static int TYPE_FOOTER_END = -1;
    private Context context;
    /**
     * Backing data kept as given; positions 0 to size-1 map straight to its elements.
     */
    private List<NewsListBean> list;
    private boolean loadEndShowing = false;
    /**
     * Holders bound for video items, keyed by adapter position. A later bind at the same position
     * overwrites the entry. Entries are only ever added or overwritten here, so an entry can still
     * point at a holder that was since rebound as a picture row.
     */
    private HashMap<Integer, mViewHolder> holders = new HashMap<>();

    public NewsListRecycleAdapter(Context context, List<NewsListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemViewType(int position) {
        // With the footer on and 4 news items, position 4 is the footer and 0–3 are news.
        if (loadEndShowing) {
            if (position == getDataSize()) {
                return TYPE_FOOTER_END;
            }
        }
        return TYPE_BODY;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER_END:
                return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false));
            case TYPE_BODY:
                return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_news_list, parent, false));
        }
        // Reached only for a type other than the two produced by getItemViewType.
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder rholder, final int position) {
        // Footer rows are skipped. With exactly one picture the top title is hidden, because the
        // one-picture block shows the title in tvDetailImgOne. An empty SOURCE falls back to the
        // unknown-source label; the label or source is followed by four spaces and ADDTIME.
        if (rholder.getItemViewType() == TYPE_BODY) {
            ((mViewHolder) rholder).tvTitle.setVisibility(list.get(position).getPICPATH().size() == 1 ? View.GONE : View.VISIBLE);
            //设置新闻标题
            ((mViewHolder) rholder).tvTitle.setText(list.get(position).getTITLE());

            ((mViewHolder) rholder).tvComeFrom.setText(StringUtils.isEmpty(list.get(position).getSOURCE()) ? "未知来源    " + list.get(position).getADDTIME() : list.get(position).getSOURCE() + "    " + list.get(position).getADDTIME());

            ((mViewHolder) rholder).tvComment.setText(list.get(position).getCOMMENTNUM() + "");

            // TYPE 1 takes the picture layouts and every other TYPE the video layout. Each path
            // sets the visibility of all three blocks because holders are reused across item
            // kinds.
            if (list.get(position).getTYPE() == 1) {//图文
                ((mViewHolder) rholder).llVedio.setVisibility(View.GONE);
                // No pictures: both picture blocks are hidden, leaving the title, source and
                // comment count.
                if (list.get(position).getPICPATH().size() <= 0) {
                    ((mViewHolder) rholder).llImgMany.setVisibility(View.GONE);
                    ((mViewHolder) rholder).llImgOne.setVisibility(View.GONE);
                } else if (list.get(position).getPICPATH().size() == 1) { //一张图片
                    ((mViewHolder) rholder).llImgMany.setVisibility(View.GONE);
                    ((mViewHolder) rholder).llImgOne.setVisibility(View.VISIBLE);
                    // One picture: it loads into the single image, and the title is repeated
                    // beside it in tvDetailImgOne.
                    ImageViewUtils.displayImage(context, list.get(position).getPICPATH().get(0), ((mViewHolder) rholder).ivImgOne);
                    ((mViewHolder) rholder).tvDetailImgOne.setText(list.get(position).getTITLE());
                } else {//多张图片
                    ((mViewHolder) rholder).llImgOne.setVisibility(View.GONE);
                    ((mViewHolder) rholder).llImgMany.setVisibility(View.VISIBLE);
                    // This branch means at least 2 pictures, so the first two slots always load.
                    // The third slot shows and loads only with 3 or more pictures, and pictures
                    // past the third are not shown.
                    ((mViewHolder) rholder).ivImg3.setVisibility(
                            list.get(position).getPICPATH().size() > 2 ? View.VISIBLE : View.INVISIBLE);
                    if (list.get(position).getPICPATH().size() > 0) {
                        ImageViewUtils.displayImage(context, list.get(position).getPICPATH().get(0), ((mViewHolder) rholder).ivImg1);
                    }
                    if (list.get(position).getPICPATH().size() > 1) {
                        ImageViewUtils.displayImage(context, list.get(position).getPICPATH().get(1), ((mViewHolder) rholder).ivImg2);
                    }
                    if (list.get(position).getPICPATH().size() > 2) {
                        ImageViewUtils.displayImage(context, list.get(position).getPICPATH().get(2), ((mViewHolder) rholder).ivImg3);
                    }
                }
            } else {//视频
                // Recorded so that onPauseVideo can later find this row's player by its position.
                holders.put(position, ((mViewHolder) rholder));
                ((mViewHolder) rholder).llImgMany.setVisibility(View.GONE);
                ((mViewHolder) rholder).llImgOne.setVisibility(View.GONE);
                ((mViewHolder) rholder).llVedio.setVisibility(View.VISIBLE);
                ((mViewHolder) rholder).videoplayer.setUp(list.get(position).getVIDEOPATH(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                // The thumbnail URL is the video path with its "mp4" extension replaced by "png",
                // e.g. "a.mp4" becomes "a.png"; an "mp4" earlier in the path stays.
                ImageViewUtils.displayImage(context, list.get(position).getVIDEOPATH().replaceAll("mp4$", "png"), ((mViewHolder) rholder).videoplayer.thumbImageView);
            }
            ((mViewHolder) rholder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every news row, video or not, opens the news detail with 0 and the item's
                    // ID, using the position captured at bind time.
                    IntentUtils.toNewsDetailActivity(context, 0, list.get(position).getID());
                }
            });
        }
    }

    //暂停播放视频
    public void onPauseVideo() {
        // Goes through every recorded video holder and acts only on players whose currentState is
        // CURRENT_STATE_PLAYING.
        for (Integer index : holders.keySet()) {
            mViewHolder holder = holders.get(index);
            if (holder.videoplayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                // Pausing takes three steps: the player gets the pause-click event, the media
                // player from JCMediaManager.instance() is paused, and the player moves to its
                // paused state.
                holder.videoplayer.onEvent(JCUserAction.ON_CLICK_PAUSE);
                Log.d("ER", "停止列表内播放");
                JCMediaManager.instance().mediaPlayer.pause();
                holder.videoplayer.onStatePause();
            }
        }
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager layout = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Only for a grid: the row at index list.size(), the footer when shown, spans
                    // all columns, e.g. 2 of 2, and each news item takes one cell.
                    return position == list.size() ? (layout.getSpanCount()) : 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only while shown: 10 items give 10 or 11.
        return loadEndShowing ? getDataSize() + 1 : list.size();
    }

    /**
     * Acts only on a change of state. Turning it on announces a single insertion right after the
     * data, turning it off that row's removal.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            // The flag changes before notifying, so RecyclerView sees the matching count when it
            // queries getItemCount.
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
     * Number of news items, not counting the footer; the footer's index always equals this value.
     */
    private int getDataSize() {
        return list.size();
    }

    /**
     * Holds the footer layout; it has no fields because footer rows are never bound.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_img_one)
        ImageView ivImgOne;
        @BindView(R.id.tv_detail_img_one)
        TextView tvDetailImgOne;
        @BindView(R.id.ll_img_one)
        LinearLayout llImgOne;
        @BindView(R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @BindView(R.id.ll_vedio)
        LinearLayout llVedio;
        @BindView(R.id.iv_img1)
        ImageView ivImg1;
        @BindView(R.id.iv_img2)
        ImageView ivImg2;
        @BindView(R.id.iv_img3)
        ImageView ivImg3;
        @BindView(R.id.ll_img_many)
        LinearLayout llImgMany;
        @BindView(R.id.tv_come_from)
        TextView tvComeFrom;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        mViewHolder(View view) {
            super(view);
            // Runs in the constructor, so every view field is set before onBindViewHolder toggles
            // the blocks.
            ButterKnife.bind(this, view);
        }
    }
}

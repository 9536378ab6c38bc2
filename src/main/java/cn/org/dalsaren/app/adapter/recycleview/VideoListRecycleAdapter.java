/*
 * Shows a list of videos, each as an inline player with its thumbnail, the uploader's avatar and
 * name, a comment count and a play count. An optional end-of-loading footer follows the last
 * video. The adapter also listens to each row's player: onBindViewHolder gives the player the
 * video's ID and registers this adapter, and when the player reports its first start, OnStart
 * sends a request for that video using the stored ID. The footer is toggled by showLoadEnd and
 * sits at the index equal to the list size.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.VideoListBean;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.VideoDetailResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;
import cn.org.dalsaren.app.view.CustomJCVideoView;

import com.squareup.okhttp.Request;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class VideoListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements CustomJCVideoView.OnFirstStartVideoListener {
    private Context context;
    //尾部的类型
    protected final static int TYPE_FOOTER_END = -1;
    //内容的类型
    protected final static int TYPE_BODY = 0;
    //列表是否显示底部已全部加载
    private boolean loadEndShowing = false;
    /**
     * Kept by reference and read at each call. Only showLoadEnd notifies here, so changes made
     * elsewhere must be announced to the adapter separately.
     */
    private List<VideoListBean> list;

    public VideoListRecycleAdapter(Context context, List<VideoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 videos with the footer on give 4 rows, and position 3 is the footer. With the
        // footer off, positions 0 to 2 are all body rows.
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
            return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_video_list, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer rows bind nothing. Body positions all come before the footer and index the list
        // directly.
        if (holder.getItemViewType() == TYPE_BODY){
            ((mViewHolder)holder).videoplayer.setUp(list.get(position).getVIDEOPATH(),
                    JCVideoPlayer.SCREEN_LAYOUT_NORMAL, list.get(position).getTITLE());

            ((mViewHolder)holder).videoplayer.setVideoId(list.get(position).getID());
            ((mViewHolder)holder).videoplayer.setOnFirstStartListener(this);
            // The thumbnail comes from the entry's picture path. setVideoId above must run before
            // playback, because OnStart reads the ID back from the view.
            ImageViewUtils.displayImage(context,list.get(position).getPICPATH(),
                    ((mViewHolder)holder).videoplayer.thumbImageView);
            ImageViewUtils.displayCircleImage(context, list.get(position).getPHOTO(),
                    ((mViewHolder)holder).ivHead);

            ((mViewHolder)holder).tvName.setText(list.get(position).getNICK_NAME());
            ((mViewHolder)holder).tvComment.setText(""+list.get(position).getCOMMENTNUM());
            ((mViewHolder)holder).tvSee.setText("播放次数"+list.get(position).getHITS());
            ((mViewHolder)holder).llCheckMore.setOnClickListener(new View.OnClickListener() {
                // The listener captures the position of this bind and opens the detail page for
                // the video at that index.
                @Override
                public void onClick(View v) {
                    //跳到视频详情页面
                    IntentUtils.toVideoDetailActivity(context,list.get(position).getID());
                }
            });
        }
    }


    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoplayer)
        CustomJCVideoView videoplayer;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_see)
        TextView tvSee;
        @BindView(R.id.ll_check_more)
        RelativeLayout llCheckMore;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called by a row's player on its first start. The ID comes from the view rather than from a
     * position, so it names the video the player was last set up with, even after the holder has
     * been recycled.
     */
    @Override
    public void OnStart(CustomJCVideoView videoView) {
        //首次播放时请求该视频，响应不做处理

        String url = "api/publicvideo/single?key=YOUR_API_KEY"
                +"&publicId="+videoView.getVideoId();
        // The request goes out through the shared ApiClient instance. Errors are dropped too:
        // onError is empty, so a failed request changes nothing in the list.
        ApiClient.getInstance().commonGet(url, new OkHttpClientManager.ResultCallback<VideoDetailResult>() {
            @Override
            public void onError(Request request, Exception e, String error) {

            }

            @Override
            public void onResponse(VideoDetailResult response) {
            }
        });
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
                    // In a grid, the footer position takes every span so it sits on its own row,
                    // and each video takes one. With the footer off, no position equals the list
                    // size.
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
            // One extra row for the footer after the last video.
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

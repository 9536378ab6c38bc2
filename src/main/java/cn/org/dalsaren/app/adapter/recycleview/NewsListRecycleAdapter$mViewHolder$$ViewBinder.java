/*
 * Looks up the twelve views of a NewsListRecycleAdapter news row by resource id and assigns them
 * to the holder's fields, then nulls the same fields on unbind. bind only builds an InnerUnbinder;
 * its constructor performs every lookup against the given source. The lookups fill the text views,
 * the one-picture and many-picture blocks with their image views, and the video block with its
 * JCVideoPlayerStandard player. The adapter relies on all of them being set, because each bind
 * toggles the blocks' visibility. One unbinder may be unbound only once.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class NewsListRecycleAdapter$mViewHolder$$ViewBinder<T extends NewsListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The source is what the finder searches, normally the row's root view, and the target is
        // the holder that receives the views.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target only so unbind can reach it, and drops it once used.
     */
    protected static class InnerUnbinder<T extends NewsListRecycleAdapter.mViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each id must be present in the source with the stated class, or the lookup fails,
            // naming the quoted field.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.ivImgOne = finder.findRequiredViewAsType(source, R.id.iv_img_one, "field 'ivImgOne'", ImageView.class);
            target.tvDetailImgOne = finder.findRequiredViewAsType(source, R.id.tv_detail_img_one, "field 'tvDetailImgOne'", TextView.class);
            target.llImgOne = finder.findRequiredViewAsType(source, R.id.ll_img_one, "field 'llImgOne'", LinearLayout.class);
            // The video player is looked up as its concrete player class, so the adapter can call
            // setUp and reach thumbImageView without casting.
            target.videoplayer = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
            target.llVedio = finder.findRequiredViewAsType(source, R.id.ll_vedio, "field 'llVedio'", LinearLayout.class);
            target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
            target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
            target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
            target.llImgMany = finder.findRequiredViewAsType(source, R.id.ll_img_many, "field 'llImgMany'", LinearLayout.class);
            target.tvComeFrom = finder.findRequiredViewAsType(source, R.id.tv_come_from, "field 'tvComeFrom'", TextView.class);
            target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means bindings were already cleared, so a repeated unbind throws
            // instead of silently passing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.ivImgOne = null;
            target.tvDetailImgOne = null;
            target.llImgOne = null;
            target.videoplayer = null;
            target.llVedio = null;
            target.ivImg1 = null;
            target.ivImg2 = null;
            target.ivImg3 = null;
            target.llImgMany = null;
            target.tvComeFrom = null;
            target.tvComment = null;

            // Dropping the reference releases the holder and makes any later unbind call hit the
            // check above.
            this.target = null;
        }
    }
}

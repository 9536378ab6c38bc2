/*
 * Fills the twelve view fields of a SafeListRecycleAdapter.mViewHolder by looking up each one by
 * id in the source view, and sets them all back to null on unbind. The fields cover the avatar,
 * the text fields, the video player and its container, the picture and four action views. All
 * lookups happen in the InnerUnbinder constructor, so a missing or mistyped view makes bind fail
 * at once.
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

public class SafeListRecycleAdapter$mViewHolder$$ViewBinder<T extends SafeListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SafeListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The player is looked up as JCVideoPlayerStandard, so the layout's view at this id must be
      // that class or a subclass.
      target.videoplayer = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
      target.llVedio = finder.findRequiredViewAsType(source, R.id.ll_vedio, "field 'llVedio'", LinearLayout.class);
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      // These four action views are looked up as TextView, which must match both the holder's
      // field types and the layout. A different view class at any of these ids makes the lookup
      // throw.
      target.ivZan = finder.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", TextView.class);
      target.ivCollect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", TextView.class);
      target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", TextView.class);
      target.ivComment = finder.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvName = null;
      target.tvDate = null;
      target.tvAddress = null;
      target.tvTitle = null;
      target.videoplayer = null;
      target.llVedio = null;
      target.ivImg = null;
      target.ivZan = null;
      target.ivCollect = null;
      target.ivShare = null;
      target.ivComment = null;

      this.target = null;
    }
  }
}

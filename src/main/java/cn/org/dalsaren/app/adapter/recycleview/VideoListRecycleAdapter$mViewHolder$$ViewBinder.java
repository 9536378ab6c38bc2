/*
 * Fills the six view fields of a VideoListRecycleAdapter.mViewHolder by looking up each one by id
 * in the source view, and sets them back to null on unbind. The player is looked up as the app's
 * CustomJCVideoView and the check-more container as a RelativeLayout, so the layout must use those
 * classes or subclasses at those ids.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.view.CustomJCVideoView;

public class VideoListRecycleAdapter$mViewHolder$$ViewBinder<T extends VideoListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    /**
     * All lookups run here, when bind is called. A missing id or a view of another class throws
     * right away, and the message names the field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.videoplayer = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", CustomJCVideoView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.tvSee = finder.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
      target.llCheckMore = finder.findRequiredViewAsType(source, R.id.ll_check_more, "field 'llCheckMore'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoplayer = null;
      target.ivHead = null;
      target.tvName = null;
      target.tvComment = null;
      target.tvSee = null;
      target.llCheckMore = null;

      this.target = null;
    }
  }
}

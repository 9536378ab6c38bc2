/*
 * Fills the avatar, name, comment, date and reply-count fields of a comment row holder with views
 * looked up by id, and later clears them. bind hands the lookups to an InnerUnbinder constructor.
 * That constructor keeps the holder so unbind can null each field and then its own reference.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class CommentListRecycleAdapter$mViewHolder$$ViewBinder<T extends CommentListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommentListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: an id absent from source, or bound to a view of another type, makes
      // binding fail rather than leave a null field.
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvReplyNum = finder.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImg = null;
      target.tvName = null;
      target.tvComment = null;
      target.tvDate = null;
      target.tvReplyNum = null;

      // With the reference gone, a repeated unbind throws instead of clearing the fields twice.
      this.target = null;
    }
  }
}

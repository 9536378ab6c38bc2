/*
 * Fills the four view fields of a ReplyListRecycleAdapter.mViewHolder by looking up each one by id
 * in the source view, and sets them back to null on unbind. All lookups run in the InnerUnbinder
 * constructor when bind is called.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class ReplyListRecycleAdapter$mViewHolder$$ViewBinder<T extends ReplyListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReplyListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. If the id is absent from the layout, or the view is not of the
      // given class, the call throws, and the quoted text names the field in the message.
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws, because the first one nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImg = null;
      target.tvName = null;
      target.tvComment = null;
      target.tvDate = null;

      this.target = null;
    }
  }
}

/*
 * Binds the five view fields of an activity-list row holder to views found by id in a source, and
 * clears them again. bind creates an InnerUnbinder, whose constructor does the lookups and keeps
 * the holder. unbind must come after that, and only once, because it nulls the fields and then its
 * own reference.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class ActivityListRecycleAdapter$mViewHolder$$ViewBinder<T extends ActivityListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id, or a view of another type, stops the binding rather
      // than leaving the field null.
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvDateStart = finder.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
      target.tvDateEnd = finder.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImg = null;
      target.tvTitle = null;
      target.tvDateStart = null;
      target.tvDateEnd = null;
      target.tvAddress = null;

      // Dropping the holder reference last is what makes any later unbind call throw.
      this.target = null;
    }
  }
}

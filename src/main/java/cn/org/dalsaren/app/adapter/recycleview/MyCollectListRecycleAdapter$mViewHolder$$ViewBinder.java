/*
 * Connects a collect-list row holder's checkbox, title, image, summary text and row container to
 * views found by id, and clears them on unbind. bind builds an InnerUnbinder, which does the
 * lookups when it is constructed and keeps the holder. unbind can then null the five fields and
 * its own reference, after which a second unbind throws.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class MyCollectListRecycleAdapter$mViewHolder$$ViewBinder<T extends MyCollectListRecycleAdapter.mViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCollectListRecycleAdapter.mViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id, or a view of another type, fails the binding.
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
      target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.checkbox = null;
      target.tvTitle = null;
      target.ivImg = null;
      target.tvDetail = null;
      target.llItem = null;

      this.target = null;
    }
  }
}

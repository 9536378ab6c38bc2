/*
 * Binds the message list screen's views into a MessageActivity. The InnerUnbinder constructor
 * finds each required view and assigns it to the activity's field, and it gives the back and
 * back-to-top icons debounced click listeners that call onViewClicked. Those two views are also
 * kept privately so unbind can remove their listeners after nulling the activity fields; a second
 * unbind call throws.
 */
package cn.org.dalsaren.app.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class MessageActivity$$ViewBinder<T extends cn.org.dalsaren.app.activity.mine.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.org.dalsaren.app.activity.mine.MessageActivity> implements Unbinder {
    protected T target;

    /**
     * These private references outlive the nulling of the target fields in unbind, which still
     * needs them to clear the listeners.
     */
    private View ivBackView;

    private View ivToTopView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      // The recycler view and swipe layout get no listeners here; MessageActivity attaches its own
      // refresh and scroll listeners to them.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
      target.ivToTop = (ImageView) finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      ivToTopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a repeated call, since target is set to null at the end of a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivBack = null;
      target.tvTitle = null;
      target.llNoData = null;
      target.recyclerView = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      // The listener on the back-to-top icon is removed after the fields are nulled, then its
      // reference is dropped.
      ivToTopView.setOnClickListener(null);
      ivToTopView = null;

      this.target = null;
    }
  }
}

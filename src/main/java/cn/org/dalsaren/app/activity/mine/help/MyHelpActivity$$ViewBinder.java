/*
 * Connects MyHelpActivity to its layout. bind creates an InnerUnbinder, whose constructor looks up
 * six views by id in source and assigns them to the activity's fields. It also sends clicks on the
 * back icon and the back-to-top icon to onViewClicked. The returned unbinder later reverses all of
 * this and can run only once.
 */
package cn.org.dalsaren.app.activity.mine.help;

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

public class MyHelpActivity$$ViewBinder<T extends MyHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to target, so the caller must hold the returned object and
    // call unbind on it to release the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyHelpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the back icon's click listener; view2131296447 does the
     * same for the back-to-top icon.
     */
    private View view2131296409;

    private View view2131296447;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if source has no view with this id, and the quoted text names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // The debouncing listener drops a second click that arrives before the first has been
      // handled. Both icons call the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
      target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      view2131296447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null as the last step below, so a second call to unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.llNoData = null;
      target.recyclerView = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296447.setOnClickListener(null);
      view2131296447 = null;

      this.target = null;
    }
  }
}

/*
 * Connects MyCollectActivity's annotated view fields and its one click handler to the views of the
 * inflated layout, and later undoes that link. bind hands all work to a new InnerUnbinder. Its
 * constructor looks up each required view through the Finder and casts it onto the activity field.
 * For the four clickable views it also keeps a private reference and installs a debouncing
 * listener that forwards to onViewClicked. unbind works only once: it nulls the activity fields,
 * detaches the four listeners and clears its target, so a second call throws.
 */
package cn.org.dalsaren.app.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call builds a fresh unbinder whose constructor does all lookups and listener
    // setup, so the returned object is the only handle for undoing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four views that got click listeners, because unbind must reach those
   * views to detach the listeners after the activity's own fields are nulled.
   */
  protected static class InnerUnbinder<T extends MyCollectActivity> implements Unbinder {
    protected T target;

    /**
     * These four view fields exist only so unbind can remove listeners; each is set right after
     * its view is cast onto the target.
     */
    private View view2131296409;

    private View view2131296782;

    private View view2131296447;

    private View view2131296297;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup: findRequiredView returns an untyped View, which
      // is cast onto the field, kept, and given a listener.
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // Every clickable view forwards to the same onViewClicked, which tells them apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and cast in one step and are not kept here, since
      // only listeners need undoing.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131296782 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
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
      view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
      target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
      view2131296297 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of
      // dereferencing the already-nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.llNoData = null;
      target.recyclerView = null;
      target.ivToTop = null;
      target.swipeRefresh = null;
      target.btnDelete = null;

      // The anonymous listeners capture target, so clearing them stops the views from keeping the
      // activity reachable.
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296782.setOnClickListener(null);
      view2131296782 = null;
      view2131296447.setOnClickListener(null);
      view2131296447 = null;
      view2131296297.setOnClickListener(null);
      view2131296297 = null;

      // Cleared last so any later unbind hits the null check above.
      this.target = null;
    }
  }
}

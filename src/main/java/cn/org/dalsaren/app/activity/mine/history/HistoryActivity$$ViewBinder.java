package cn.org.dalsaren.app.activity.mine.history;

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

import com.zhy.view.flowlayout.TagFlowLayout;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned unbinder; the bindings are released only through its
    // unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryActivity> implements Unbinder {
    protected T target;

    /**
     * Held only for unbind, which removes the back icon's listener through it; the field below
     * plays the same role for the back-to-top icon.
     */
    private View view2131296409;

    private View view2131296447;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the layout lacks this id, the lookup fails with an error that quotes the field and
      // method named here.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // Both icons share one debounced path into onViewClicked, so a second click that arrives
      // before the first is dispatched is ignored.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // tabYear is a TagFlowLayout from the flowlayout library; its type is checked at bind time
      // like the other views.
      target.tabYear = finder.findRequiredViewAsType(source, R.id.tab_year, "field 'tabYear'", TagFlowLayout.class);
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
      // Because target is cleared only at the very end, this check is what makes a repeated unbind
      // throw rather than run twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tabYear = null;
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

/*
 * Connects the activity list screen's views to the fields of an ActivityListActivity. Clicks on
 * the back, right-hand text, city and scroll-to-top views are sent to its onViewClicked. bind
 * returns an InnerUnbinder that does all lookups in its constructor. The returned Unbinder is
 * called once to null the nine view fields and remove the four click listeners.
 */
package cn.org.dalsaren.app.activity.home.news;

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

public class ActivityListActivity$$ViewBinder<T extends ActivityListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityListActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept apart from the target's fields, so unbind can still reach them
     * after those fields are nulled.
     */
    private View ivBackView;
    private View tvRightView;
    private View tvCityView;
    private View ivToTopView;

    /**
     * Each required lookup raises an error naming the field if its id is absent or the view is not
     * of the given type, for example if ll_no_data is not a RelativeLayout.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back reaches
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
      target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
      tvCityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
      target.ivToTop = (ImageView) finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      ivToTopView = view;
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
      // A second call to unbind fails here, because target is cleared at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.ivImg = null;
      target.tvCity = null;
      target.llNoData = null;
      target.recyclerView = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      // The listeners must be cleared through the saved View references, because the target's
      // fields are already null at this point.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      tvCityView.setOnClickListener(null);
      tvCityView = null;
      ivToTopView.setOnClickListener(null);
      ivToTopView = null;

      this.target = null;
    }
  }
}

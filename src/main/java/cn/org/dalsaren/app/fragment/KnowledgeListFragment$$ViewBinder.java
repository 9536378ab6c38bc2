/*
 * Connects the annotated view fields of KnowledgeListFragment to views in a layout, for use by
 * ButterKnife.bind. bind creates an InnerUnbinder, whose constructor looks up each required view
 * by id in source, casts it to the field's type and assigns it to the target. It also attaches a
 * debounced click listener on the to-top view that calls the fragment's onViewClicked. unbind
 * reverses this by nulling the five fields and removing that listener, and it can run only once
 * per binding.
 */
package cn.org.dalsaren.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

// Generated code from Butter Knife. Do not modify!
public class KnowledgeListFragment$$ViewBinder<T extends KnowledgeListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KnowledgeListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still reach the clicked view and detach its listener after the fragment's
     * ivToTop field has been cleared.
     */
    private View ivToTopView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.videoplayer = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // A single lookup serves both the ivToTop field and the click binding, which is why the
      // description string names the field and the method together.
      View view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
      target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      ivToTopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is set to null at the end of unbind, so a second call
      // fails here instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoplayer = null;
      target.llNoData = null;
      target.recyclerView = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      ivToTopView.setOnClickListener(null);
      ivToTopView = null;

      this.target = null;
    }
  }
}

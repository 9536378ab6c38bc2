/*
 * Binds the views of ReplyInfoActivity to its fields and routes clicks on three of them to its
 * click handler. The InnerUnbinder constructor fills each field from source through the Finder;
 * for ivBack, tvRight and ivToTop it also keeps the view and sets a listener that calls
 * target.onViewClicked. unbind reverses this in a fixed order: fields first, then listeners
 * through the kept views, then its own target. After that a second unbind throws
 * IllegalStateException.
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

public class ReplyInfoActivity$$ViewBinder<T extends ReplyInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Everything, including failure on a missing required view, happens in the InnerUnbinder
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReplyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields hold the clickable views so their listeners can be detached once the
     * target's own fields are null.
     */
    private View view2131296409;

    private View view2131296782;

    private View view2131296447;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A plain lookup plus castView is used here because the same view also receives the click
      // listener.
      View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // Every listener forwards to the one onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131296782 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handling are looked up already cast to their type, and only the field
      // is set.
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvReplyNum = finder.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // ivToTop is the third clickable view, kept so unbind can remove its listener.
      view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
      target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
      view2131296447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // swipeRefresh is bound last; it gets no listener here.
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target shows the bindings were already cleared by an earlier call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.ivImg = null;
      target.tvName = null;
      target.tvComment = null;
      target.tvDate = null;
      target.tvReplyNum = null;
      target.llNoData = null;
      target.recyclerView = null;
      target.ivToTop = null;
      target.swipeRefresh = null;

      // The kept views are used because the target's fields were nulled just above.
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296782.setOnClickListener(null);
      view2131296782 = null;
      view2131296447.setOnClickListener(null);
      view2131296447 = null;

      // Nulling the target makes a repeated unbind hit the check at the top.
      this.target = null;
    }
  }
}

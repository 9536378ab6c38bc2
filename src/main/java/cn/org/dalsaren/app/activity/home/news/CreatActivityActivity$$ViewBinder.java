/*
 * Binds CreatActivityActivity's views through ButterKnife. bind() builds an InnerUnbinder, and its
 * constructor looks up each required view by id in the source. It assigns each view to the
 * activity's package-visible field and gives the eight clickable views a debouncing listener that
 * forwards to onViewClicked. The unbinder keeps its own references to those eight views so that
 * unbind() can clear the activity fields and then still detach every listener. unbind() works
 * once: it clears target at the end, so a second call throws.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

/**
 * ViewBinder for CreatActivityActivity; the bound T lets the code write the activity's fields
 * directly without casts.
 */
public class CreatActivityActivity$$ViewBinder<T extends CreatActivityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // All lookups and listener setup happen in the unbinder's constructor, so binding and creating
    // the handle that undoes it are a single step.
    return new CreatActivityActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Static nested class, so it holds no reference to the outer binder, only the target and the
   * clickable views until unbind().
   */
  protected static class InnerUnbinder<T extends CreatActivityActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(); it also serves as the "already unbound" flag
     * checked there.
     */
    protected T target;

    /**
     * Copies of views that received click listeners, kept because unbind() nulls the activity's
     * fields before it removes the listeners.
     */
    private View llStartTimeView;

    private View llEndTimeView;

    private View ivImg1View;

    private View ivImg2View;

    private View ivImg3View;

    private View ivImg4View;

    private View ivBackView;

    private View tvRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent from the source or the view is not of
      // the given class; the description string names the field in that error.
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      target.editActivityAddress = finder.findRequiredViewAsType(source, R.id.edit_activity_address, "field 'editActivityAddress'", EditText.class);
      target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
      // For clickable views, lookup and cast are split: the raw View is needed both for the typed
      // field and for the listener, and the description names the field and the method.
      view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
      target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
      llStartTimeView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This uses the final constructor parameter, not this.target, so it still reaches the
          // activity after unbind() nulls the field; only removing the listener stops it.
          target.onViewClicked(p0);
        }
      });
      target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
      target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
      llEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editDetail = finder.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onViewClicked'");
      target.ivImg1 = finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
      ivImg1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onViewClicked'");
      target.ivImg2 = finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
      ivImg2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onViewClicked'");
      target.ivImg3 = finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
      ivImg3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_img4, "field 'ivImg4' and method 'onViewClicked'");
      target.ivImg4 = finder.castView(view, R.id.iv_img4, "field 'ivImg4'");
      ivImg4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // llPic and scrollView get no listener, so the unbinder keeps no view copy for them.
      target.llPic = finder.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local so the check and all the field clearing below use one snapshot.
      T target = this.target;
      // Thrown on the second call, because the first call ends by nulling target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // All sixteen bound fields are nulled so the activity no longer references the view tree.
      target.editTitle = null;
      target.editActivityAddress = null;
      target.tvStartTime = null;
      target.llStartTime = null;
      target.tvEndTime = null;
      target.llEndTime = null;
      target.editDetail = null;
      target.ivImg1 = null;
      target.ivImg2 = null;
      target.ivImg3 = null;
      target.ivImg4 = null;
      target.llPic = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;

      // Listeners are removed through the unbinder's own copies, since the activity fields are
      // already null here; this breaks each view's link to the listener that captures the
      // activity.
      llStartTimeView.setOnClickListener(null);
      llStartTimeView = null;
      llEndTimeView.setOnClickListener(null);
      llEndTimeView = null;
      ivImg1View.setOnClickListener(null);
      ivImg1View = null;
      ivImg2View.setOnClickListener(null);
      ivImg2View = null;
      ivImg3View.setOnClickListener(null);
      ivImg3View = null;
      ivImg4View.setOnClickListener(null);
      ivImg4View = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      // Cleared last; it marks the unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}

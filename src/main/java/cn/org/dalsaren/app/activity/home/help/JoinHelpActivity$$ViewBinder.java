/*
 * Binds the views of a JoinHelpActivity screen with ButterKnife. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view in the source through the Finder
 * and stores it in the matching field of the target. For the four clickable views it also attaches
 * a debounced click listener that forwards to target.onViewClicked, and keeps the view in a field
 * of its own. unbind is meant to run once after binding: it clears every bound field, detaches
 * those listeners and drops the target.
 */
package cn.org.dalsaren.app.activity.home.help;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

import com.amap.api.navi.AMapNaviView;

public class JoinHelpActivity$$ViewBinder<T extends JoinHelpActivity> implements ViewBinder<T> {
  /**
   * Each call builds a new InnerUnbinder; the caller keeps it and later calls unbind on it to
   * release the views.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JoinHelpActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the iv_back view only so that unbind can remove its listener; the next three view
     * fields do the same for tv_right, iv_for_help_user_head and iv_call.
     */
    private View view2131296409;

    private View view2131296782;

    private View view2131296419;

    private View view2131296410;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not found in the source, and the description string
      // names the field and method in that error; castView then types the same view for the field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // The debouncing listener ignores rapid repeat clicks. All four listeners call the same
      // onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are found and cast in one step, so they need no extra field
      // here.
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
      target.llHelpUserHead = finder.findRequiredViewAsType(source, R.id.ll_help_user_head, "field 'llHelpUserHead'", LinearLayout.class);
      target.horizontalScrollView = finder.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
      target.tvHelpUserNumber = finder.findRequiredViewAsType(source, R.id.tv_help_user_number, "field 'tvHelpUserNumber'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_for_help_user_head, "field 'ivForHelpUserHead' and method 'onViewClicked'");
      target.ivForHelpUserHead = finder.castView(view, R.id.iv_for_help_user_head, "field 'ivForHelpUserHead'");
      view2131296419 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvForHelpUserName = finder.findRequiredViewAsType(source, R.id.tv_for_help_user_name, "field 'tvForHelpUserName'", TextView.class);
      target.tvForHelpUserPhone = finder.findRequiredViewAsType(source, R.id.tv_for_help_user_phone, "field 'tvForHelpUserPhone'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
      target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
      view2131296410 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.naviView = finder.findRequiredViewAsType(source, R.id.navi_view, "field 'naviView'", AMapNaviView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one set target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.llHelpUserHead = null;
      target.horizontalScrollView = null;
      target.tvHelpUserNumber = null;
      target.ivForHelpUserHead = null;
      target.tvForHelpUserName = null;
      target.tvForHelpUserPhone = null;
      target.ivCall = null;
      target.naviView = null;

      // Each listener captures target, so it is removed before the view reference is dropped; the
      // view then no longer keeps the activity reachable.
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296782.setOnClickListener(null);
      view2131296782 = null;
      view2131296419.setOnClickListener(null);
      view2131296419 = null;
      view2131296410.setOnClickListener(null);
      view2131296410 = null;

      // Clearing target last is what lets the check at the top reject a repeated unbind.
      this.target = null;
    }
  }
}

/*
 * Binds the views of a SignInActivity to its fields. Clicks on the back, sign-in and tv_use_shezhi
 * views are routed to the activity's onViewClicked through debouncing listeners. The unbinder
 * holds the target and those three clickable views. Unbind nulls every bound field, removes the
 * three listeners and clears the target, and a second call throws.
 */
package cn.org.dalsaren.app.activity.mine;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.view.CalendarGridView;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call gets a new unbinder that owns the references it later clears.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the back view's click listener.
     */
    private View view2131296409;

    /**
     * Held so unbind can remove the sign-in row's click listener.
     */
    private View view2131296499;

    /**
     * Held so unbind can remove the tv_use_shezhi view's click listener.
     */
    private View view2131296809;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The view is kept as a raw reference as well as being cast into ivBack, because its
      // listener must be removed later.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // All three listeners call the same onViewClicked, which switches on the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPublicWelfareValue = finder.findRequiredViewAsType(source, R.id.tv_public_welfare_value, "field 'tvPublicWelfareValue'", TextView.class);
      target.tvSignInDays = finder.findRequiredViewAsType(source, R.id.tv_sign_in_days, "field 'tvSignInDays'", TextView.class);
      target.tvSignIn = finder.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
      target.tvAddPublicWelfareValue = finder.findRequiredViewAsType(source, R.id.tv_add_public_welfare_value, "field 'tvAddPublicWelfareValue'", TextView.class);
      // Clicking this row is what makes the activity send its sign-in request.
      view = finder.findRequiredView(source, R.id.ll_sign_in, "field 'llSignIn' and method 'onViewClicked'");
      target.llSignIn = finder.castView(view, R.id.ll_sign_in, "field 'llSignIn'");
      view2131296499 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_use_shezhi, "field 'tvUseShezhi' and method 'onViewClicked'");
      target.tvUseShezhi = finder.castView(view, R.id.tv_use_shezhi, "field 'tvUseShezhi'");
      view2131296809 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvYearMonth = finder.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
      // findRequiredViewAsType checks the found view against CalendarGridView before assigning it.
      target.gvCalendar = finder.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gvCalendar'", CalendarGridView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvPublicWelfareValue = null;
      target.tvSignInDays = null;
      target.tvSignIn = null;
      target.tvAddPublicWelfareValue = null;
      target.llSignIn = null;
      target.tvUseShezhi = null;
      target.tvYearMonth = null;
      target.gvCalendar = null;
      target.scrollView = null;

      // Each listener is removed before its stored view is dropped, so the views stop calling into
      // the activity.
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296499.setOnClickListener(null);
      view2131296499 = null;
      view2131296809.setOnClickListener(null);
      view2131296809 = null;

      this.target = null;
    }
  }
}

/*
 * Binds the help-detail screen's views onto a ForHelpDetailActivity and routes taps on the back
 * image to the activity's onViewClicked(). bind() does all the work at once by building an
 * InnerUnbinder, whose constructor looks up every view and assigns it to the activity's fields.
 * That unbinder keeps the target and the clickable view so that unbind() can later null the same
 * fields and detach the listener. It can be unbound only once.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.view.NoScrollListView;

public class ForHelpDetailActivity$$ViewBinder<T extends ForHelpDetailActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder must be kept by the caller, because it is the only handle that can
   * release these bindings.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForHelpDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view so that unbind() can remove its click listener. Without this reference,
     * the listener would keep the activity reachable after unbinding.
     */
    private View view2131296409;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvHelpTitle = finder.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
      target.tvHelpDetail = finder.findRequiredViewAsType(source, R.id.tv_help_detail, "field 'tvHelpDetail'", TextView.class);
      target.ivForHelpHead = finder.findRequiredViewAsType(source, R.id.iv_for_help_head, "field 'ivForHelpHead'", ImageView.class);
      target.tvForHelpName = finder.findRequiredViewAsType(source, R.id.tv_for_help_name, "field 'tvForHelpName'", TextView.class);
      target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      // The back view is looked up once and used for two jobs. It is cast into the field, and it
      // also receives the click listener, so both share the same instance.
      View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      // The debouncing listener ignores extra taps that arrive in quick succession. Rapid taps
      // therefore call onViewClicked() once instead of calling finish() repeatedly.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind() a second time throws rather than silently doing nothing, because target
      // was cleared on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHelpTitle = null;
      target.tvHelpDetail = null;
      target.ivForHelpHead = null;
      target.tvForHelpName = null;
      target.listview = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvNoData = null;

      // The listener is detached before the reference is dropped. Reversing these steps would
      // leave the listener attached with no way to reach it.
      view2131296409.setOnClickListener(null);
      view2131296409 = null;

      this.target = null;
    }
  }
}

/*
 * Binds MyTaskActivity's view fields to views found in a source through the given Finder, and
 * sends clicks on the back icon, the question row and the today's-release row to the activity's
 * onViewClicked. bind only creates an InnerUnbinder, whose constructor does every lookup and sets
 * up the listeners. unbind undoes this: it nulls the activity fields, detaches the three listeners
 * and drops its own reference to the target. The lookups are required ones, so a missing view ends
 * binding with an error instead of leaving a field null.
 */
package cn.org.dalsaren.app.activity.mine.mytask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class MyTaskActivity$$ViewBinder<T extends MyTaskActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views. unbind needs these views to clear their
   * listeners after the activity's own fields are already null.
   */
  protected static class InnerUnbinder<T extends MyTaskActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View llQuestonView;

    private View llReleaseTodayView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names both the field and the click method, and appears in the error if the
      // view is absent.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // A debouncing listener drops rapid repeat clicks, so a double tap on the back icon does not
      // call finish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are found and cast in one call, so no separate View
      // reference is kept for them.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvTaskScore = finder.findRequiredViewAsType(source, R.id.tv_task_score, "field 'tvTaskScore'", TextView.class);
      target.tvQuestonTotal = finder.findRequiredViewAsType(source, R.id.tv_queston_total, "field 'tvQuestonTotal'", TextView.class);
      target.tvQuestonCounts = finder.findRequiredViewAsType(source, R.id.tv_queston_counts, "field 'tvQuestonCounts'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_queston, "field 'llQueston' and method 'onViewClicked'");
      target.llQueston = (LinearLayout) finder.castView(view, R.id.ll_queston, "field 'llQueston'");
      llQuestonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvReleaseTotal = finder.findRequiredViewAsType(source, R.id.tv_release_total, "field 'tvReleaseTotal'", TextView.class);
      target.tvReleaseCounts = finder.findRequiredViewAsType(source, R.id.tv_release_counts, "field 'tvReleaseCounts'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_release_today, "field 'llReleaseToday' and method 'onViewClicked'");
      target.llReleaseToday = (LinearLayout) finder.castView(view, R.id.ll_release_today, "field 'llReleaseToday'");
      llReleaseTodayView = view;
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
      // A second unbind fails here, because the first one ends by setting this.target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.ivHead = null;
      target.tvTaskScore = null;
      target.tvQuestonTotal = null;
      target.tvQuestonCounts = null;
      target.llQueston = null;
      target.tvReleaseTotal = null;
      target.tvReleaseCounts = null;
      target.llReleaseToday = null;

      // Listeners are removed through the stored views, not the activity fields, because those
      // fields were nulled just above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llQuestonView.setOnClickListener(null);
      llQuestonView = null;
      llReleaseTodayView.setOnClickListener(null);
      llReleaseTodayView = null;

      // Clearing target last is what makes the check at the top reject any later unbind call.
      this.target = null;
    }
  }
}

/*
 * Attaches every view that HelpDetailActivity needs from its layout to the activity's fields and
 * sends clicks on nine of those views to the activity's single onViewClicked method. bind does all
 * the work at once in the InnerUnbinder constructor and returns that object as the handle used to
 * undo it. The unbinder keeps its own references to the nine clickable views because unbind nulls
 * the activity's fields first and then still has to detach their listeners. The expected order is
 * one bind, then one unbind; a second unbind throws.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

/**
 * Does not cache anything; each call to bind creates a fresh unbinder that looks up all views
 * again from source.
 */
public class HelpDetailActivity$$ViewBinder<T extends HelpDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding for one target: it writes the target's view fields and remembers the
   * clickable views until unbind releases them.
   */
  protected static class InnerUnbinder<T extends HelpDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind and used as the flag that the bindings were already cleared.
     */
    protected T target;

    /**
     * This field and the eight like it below each hold a clickable view, kept separately from the
     * target's field so unbind can still reach the view after the target's field is nulled.
     */
    private View ivForHelpHeadView;

    private View ivForHelpCallView;

    private View ivForHelpAddView;

    private View btnForHelpAddCommentView;

    private View ivHelpHeadView;

    private View ivHelpCallView;

    private View ivHelpAddView;

    private View btnHelpAddCommentView;

    private View ivBackView;

    /**
     * Each required lookup fails with an exception naming the quoted field or method if the id is
     * missing from the layout, so a layout change that drops any of these ids breaks binding
     * instead of leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvHelpTitle = finder.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
      target.tvHelpDetail = finder.findRequiredViewAsType(source, R.id.tv_help_detail, "field 'tvHelpDetail'", TextView.class);
      // Clickable views take three steps: find the view once, cast it to the field's type, then
      // keep the raw view so its listener can be removed later.
      view = finder.findRequiredView(source, R.id.iv_for_help_head, "field 'ivForHelpHead' and method 'onViewClicked'");
      target.ivForHelpHead = finder.castView(view, R.id.iv_for_help_head, "field 'ivForHelpHead'");
      ivForHelpHeadView = view;
      // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
      // click has been handled, which guards against double taps launching two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All nine listeners forward to the same method, which tells the views apart by id.
          target.onViewClicked(p0);
        }
      });
      target.tvForHelpName = finder.findRequiredViewAsType(source, R.id.tv_for_help_name, "field 'tvForHelpName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_for_help_call, "field 'ivForHelpCall' and method 'onViewClicked'");
      target.ivForHelpCall = finder.castView(view, R.id.iv_for_help_call, "field 'ivForHelpCall'");
      ivForHelpCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_for_help_add, "field 'ivForHelpAdd' and method 'onViewClicked'");
      target.ivForHelpAdd = finder.castView(view, R.id.iv_for_help_add, "field 'ivForHelpAdd'");
      ivForHelpAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Rating bars and plain text views are only assigned, with no listener and no kept
      // reference, so unbind only has to null their fields.
      target.rbForHelpHonest = finder.findRequiredViewAsType(source, R.id.rb_for_help_honest, "field 'rbForHelpHonest'", RatingBar.class);
      target.tvForHelpComment = finder.findRequiredViewAsType(source, R.id.tv_for_help_comment, "field 'tvForHelpComment'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_for_help_add_comment, "field 'btnForHelpAddComment' and method 'onViewClicked'");
      target.btnForHelpAddComment = finder.castView(view, R.id.btn_for_help_add_comment, "field 'btnForHelpAddComment'");
      btnForHelpAddCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_help_head, "field 'ivHelpHead' and method 'onViewClicked'");
      target.ivHelpHead = finder.castView(view, R.id.iv_help_head, "field 'ivHelpHead'");
      ivHelpHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvHelpName = finder.findRequiredViewAsType(source, R.id.tv_help_name, "field 'tvHelpName'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_help_call, "field 'ivHelpCall' and method 'onViewClicked'");
      target.ivHelpCall = finder.castView(view, R.id.iv_help_call, "field 'ivHelpCall'");
      ivHelpCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_help_add, "field 'ivHelpAdd' and method 'onViewClicked'");
      target.ivHelpAdd = finder.castView(view, R.id.iv_help_add, "field 'ivHelpAdd'");
      ivHelpAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rbHelpAbility = finder.findRequiredViewAsType(source, R.id.rb_help_ability, "field 'rbHelpAbility'", RatingBar.class);
      target.rbHelpArrive = finder.findRequiredViewAsType(source, R.id.rb_help_arrive, "field 'rbHelpArrive'", RatingBar.class);
      target.tvHelpComment = finder.findRequiredViewAsType(source, R.id.tv_help_comment, "field 'tvHelpComment'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_help_add_comment, "field 'btnHelpAddComment' and method 'onViewClicked'");
      target.btnHelpAddComment = finder.castView(view, R.id.btn_help_add_comment, "field 'btnHelpAddComment'");
      btnHelpAddCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound only so the activity can attach its over-scroll effect to it.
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
      // These three text views get their wording from the activity according to which side of the
      // help record the user is on.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvForHelpCommentTo = finder.findRequiredViewAsType(source, R.id.tv_for_help_comment_to, "field 'tvForHelpCommentTo'", TextView.class);
      target.tvHelpCommentTo = finder.findRequiredViewAsType(source, R.id.tv_help_comment_to, "field 'tvHelpCommentTo'", TextView.class);
    }

    /**
     * Must run at most once per binding, and it must follow the constructor in this class.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends up here, because the first one left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears all 22 view fields on the activity, so it no longer holds views from the released
      // layout.
      target.tvHelpTitle = null;
      target.tvHelpDetail = null;
      target.ivForHelpHead = null;
      target.tvForHelpName = null;
      target.ivForHelpCall = null;
      target.ivForHelpAdd = null;
      target.rbForHelpHonest = null;
      target.tvForHelpComment = null;
      target.btnForHelpAddComment = null;
      target.ivHelpHead = null;
      target.tvHelpName = null;
      target.ivHelpCall = null;
      target.ivHelpAdd = null;
      target.rbHelpAbility = null;
      target.rbHelpArrive = null;
      target.tvHelpComment = null;
      target.btnHelpAddComment = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvForHelpCommentTo = null;
      target.tvHelpCommentTo = null;

      // Removing each listener matters because every listener captures target; a view kept alive
      // elsewhere would otherwise keep the activity alive too.
      ivForHelpHeadView.setOnClickListener(null);
      ivForHelpHeadView = null;
      ivForHelpCallView.setOnClickListener(null);
      ivForHelpCallView = null;
      ivForHelpAddView.setOnClickListener(null);
      ivForHelpAddView = null;
      btnForHelpAddCommentView.setOnClickListener(null);
      btnForHelpAddCommentView = null;
      ivHelpHeadView.setOnClickListener(null);
      ivHelpHeadView = null;
      ivHelpCallView.setOnClickListener(null);
      ivHelpCallView = null;
      ivHelpAddView.setOnClickListener(null);
      ivHelpAddView = null;
      btnHelpAddCommentView.setOnClickListener(null);
      btnHelpAddCommentView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Marks this unbinder as spent; a later call throws the exception above.
      this.target = null;
    }
  }
}

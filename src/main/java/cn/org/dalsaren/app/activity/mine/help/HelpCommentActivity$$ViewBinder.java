/*
 * Binds the comment screen's views onto a HelpCommentActivity. Three views (the head image, the OK
 * button and the back image) share one click handler, onViewClicked(View), which receives the
 * tapped view so that the activity can branch on its id. The constructor looks up each view in
 * turn and keeps the three clickable ones. unbind() then nulls all thirteen activity fields,
 * detaches the three listeners, and drops the target, after which a second call throws.
 */
package cn.org.dalsaren.app.activity.mine.help;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class HelpCommentActivity$$ViewBinder<T extends HelpCommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HelpCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the head image so that its listener can be detached in unbind().
     */
    private View view2131296420;

    /**
     * Holds the OK button so that its listener can be detached in unbind().
     */
    private View view2131296303;

    /**
     * Holds the back image so that its listener can be detached in unbind().
     */
    private View view2131296409;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A single local is reused for each clickable lookup. Once its value has been copied into
      // the matching field above, overwriting the local loses nothing.
      View view;
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
      view2131296420 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The tapped view is passed through so that the shared handler can tell the head image,
          // the OK button and the back image apart by id.
          target.onViewClicked(p0);
        }
      });
      target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
      target.rbForHelpHonest = finder.findRequiredViewAsType(source, R.id.rb_for_help_honest, "field 'rbForHelpHonest'", RatingBar.class);
      target.llForHelpHonest = finder.findRequiredViewAsType(source, R.id.ll_for_help_honest, "field 'llForHelpHonest'", LinearLayout.class);
      target.rbHelpAbility = finder.findRequiredViewAsType(source, R.id.rb_help_ability, "field 'rbHelpAbility'", RatingBar.class);
      target.llHelpAbility = finder.findRequiredViewAsType(source, R.id.ll_help_ability, "field 'llHelpAbility'", LinearLayout.class);
      target.rbHelpArrive = finder.findRequiredViewAsType(source, R.id.rb_help_arrive, "field 'rbHelpArrive'", RatingBar.class);
      target.llHelpArrive = finder.findRequiredViewAsType(source, R.id.ll_help_arrive, "field 'llHelpArrive'", LinearLayout.class);
      target.editComment = finder.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      view2131296303 = view;
      // Quick repeated taps on OK are debounced, which keeps a single tap from submitting the
      // comment several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // This guard fails fast if unbind() runs twice, because target is nulled at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvNickName = null;
      target.rbForHelpHonest = null;
      target.llForHelpHonest = null;
      target.rbHelpAbility = null;
      target.llHelpAbility = null;
      target.rbHelpArrive = null;
      target.llHelpArrive = null;
      target.editComment = null;
      target.btnOk = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;

      // Each listener is removed before its field is cleared. This is the only point where the
      // three views stop holding references back to the activity.
      view2131296420.setOnClickListener(null);
      view2131296420 = null;
      view2131296303.setOnClickListener(null);
      view2131296303 = null;
      view2131296409.setOnClickListener(null);
      view2131296409 = null;

      this.target = null;
    }
  }
}

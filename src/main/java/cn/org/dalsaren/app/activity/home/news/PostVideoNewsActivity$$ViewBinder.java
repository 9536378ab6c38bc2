/*
 * Binds the views of PostVideoNewsActivity to its fields and wires three of them to its click
 * handler, then undoes both on unbind. bind hands all the work to an InnerUnbinder, whose
 * constructor looks up each view in source through the Finder and stores it on the target. For
 * ivVideo, ivBack and tvRight it also keeps the view and installs a listener that forwards to
 * target.onViewClicked. unbind nulls every bound field, detaches the three listeners and clears
 * its own target, so it works once per bind and throws on a second call.
 */
package cn.org.dalsaren.app.activity.home.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class PostVideoNewsActivity$$ViewBinder<T extends PostVideoNewsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returns at once; every lookup and listener is set up inside the InnerUnbinder constructor,
    // so a required view that is missing fails here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PostVideoNewsActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields keep the clickable views so unbind can still reach them after the
     * target's fields have been nulled.
     */
    private View view2131296449;

    private View view2131296409;

    private View view2131296782;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      target.editSummary = finder.findRequiredViewAsType(source, R.id.edit_summary, "field 'editSummary'", EditText.class);
      target.editDetail = finder.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
      // findRequiredView is followed by castView because the untyped view is needed for the
      // listener as well; the description string names both the field and the method so a lookup
      // failure says what needed it.
      View view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
      target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
      view2131296449 = view;
      // All three listeners call the same onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editAddress = finder.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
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
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131296782 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editTitle = null;
      target.editSummary = null;
      target.editDetail = null;
      target.ivVideo = null;
      target.editAddress = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;

      // Listeners are removed through the kept views, since the target's fields were already set
      // to null above.
      view2131296449.setOnClickListener(null);
      view2131296449 = null;
      view2131296409.setOnClickListener(null);
      view2131296409 = null;
      view2131296782.setOnClickListener(null);
      view2131296782 = null;

      // Clearing the target makes a later unbind call fail the check at the top.
      this.target = null;
    }
  }
}

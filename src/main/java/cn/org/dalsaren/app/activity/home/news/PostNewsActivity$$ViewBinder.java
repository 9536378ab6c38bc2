/*
 * Binds PostNewsActivity's layout views into its fields and sends clicks on six of them to its
 * onViewClicked, then undoes both on unbind. bind hands all the work to an InnerUnbinder, whose
 * constructor does every lookup. The unbinder keeps its own references to the clickable views so
 * that unbind can still detach their listeners after it has cleared the activity's fields. unbind
 * may run once per binding; a second call throws.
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

/**
 * ButterKnife uses this binder for the activity; it does nothing itself beyond creating the
 * InnerUnbinder that performs the lookups.
 */
public class PostNewsActivity$$ViewBinder<T extends PostNewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the object the Finder searches for views; it is passed through unchanged.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the six click-bound views; the type bound lets subclasses of
   * PostNewsActivity reuse it.
   */
  protected static class InnerUnbinder<T extends PostNewsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivImg1 so the listener can be removed even after the activity field
     * has been nulled.
     */
    private View ivImg1View;

    private View ivImg2View;

    private View ivImg3View;

    private View ivImg4View;

    private View ivBackView;

    private View tvRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails with an error built from the description string if the id is
      // absent or the view has the wrong type.
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      target.editSummary = finder.findRequiredViewAsType(source, R.id.edit_summary, "field 'editSummary'", EditText.class);
      target.editDetail = finder.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
      // Views that also get a click handler are found once untyped, cast for the field, and the
      // same View is stored for unbind.
      View view = finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onViewClicked'");
      target.ivImg1 = (ImageView) finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
      ivImg1View = view;
      // The debouncing listener filters rapid repeat clicks, so a double tap does not start the
      // permission flow or a publish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // All six handlers call the same onViewClicked, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onViewClicked'");
      target.ivImg2 = (ImageView) finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
      ivImg2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onViewClicked'");
      target.ivImg3 = (ImageView) finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
      ivImg3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_img4, "field 'ivImg4' and method 'onViewClicked'");
      target.ivImg4 = (ImageView) finder.castView(view, R.id.iv_img4, "field 'ivImg4'");
      ivImg4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editAddress = finder.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      // The back button and the right-hand title text share the same handler as the image slots.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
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
      T target = this.target;
      // A null target means unbind has already run for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editTitle = null;
      target.editSummary = null;
      target.editDetail = null;
      target.ivImg1 = null;
      target.ivImg2 = null;
      target.ivImg3 = null;
      target.ivImg4 = null;
      target.editAddress = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;

      // Each listener is an inner class holding the activity; detaching it lets the activity be
      // released along with its views.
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

      // Cleared last so that a later call to unbind hits the check above.
      this.target = null;
    }
  }
}

/*
 * Connects HelpSettingActivity's view fields to views in its layout through ButterKnife's Finder,
 * and sends clicks on six of them to the activity's single onViewClicked handler. bind hands
 * everything to an InnerUnbinder, whose constructor does every lookup and attaches every listener.
 * The unbinder keeps the six clickable views so it can remove their listeners later. unbind may
 * run only once: it nulls the activity's fields, clears the listeners, then drops its target, so a
 * second call throws.
 */
package cn.org.dalsaren.app.activity.mine.setting;

import android.view.View;
import android.widget.Button;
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

public class HelpSettingActivity$$ViewBinder<T extends HelpSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the six views that got click listeners; tvScene, editDetail, scrollView
   * and tvTitle have no listener and are not kept here.
   */
  protected static class InnerUnbinder<T extends HelpSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Each view field keeps a clicked view only so unbind can remove its listener; the clicked
     * view is also stored in the activity's own field.
     */
    private View view2131296498;

    private View view2131296485;

    private View view2131296486;

    private View view2131296487;

    private View view2131296303;

    private View view2131296409;

    /**
     * Each findRequired lookup fails at once if the id is missing from source, and its description
     * string names the field or method in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvScene = finder.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_scene, "field 'llScene' and method 'onViewClicked'");
      // castView checks that the found view has the field's type and names the field if it does
      // not; the same view is then kept and given its listener.
      target.llScene = (LinearLayout) finder.castView(view, R.id.ll_scene, "field 'llScene'");
      view2131296498 = view;
      // DebouncingOnClickListener ignores a click that comes before the previous click's posted
      // reset, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on unchanged, so onViewClicked tells the six sources apart
          // by getId.
          target.onViewClicked(p0);
        }
      });
      target.tvHelpPeople1 = finder.findRequiredViewAsType(source, R.id.tv_help_people_1, "field 'tvHelpPeople1'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_help_people_1, "field 'llHelpPeople1' and method 'onViewClicked'");
      target.llHelpPeople1 = (LinearLayout) finder.castView(view, R.id.ll_help_people_1, "field 'llHelpPeople1'");
      view2131296485 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvHelpPeople2 = finder.findRequiredViewAsType(source, R.id.tv_help_people_2, "field 'tvHelpPeople2'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_help_people_2, "field 'llHelpPeople2' and method 'onViewClicked'");
      target.llHelpPeople2 = (LinearLayout) finder.castView(view, R.id.ll_help_people_2, "field 'llHelpPeople2'");
      view2131296486 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvHelpPeople3 = finder.findRequiredViewAsType(source, R.id.tv_help_people_3, "field 'tvHelpPeople3'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_help_people_3, "field 'llHelpPeople3' and method 'onViewClicked'");
      target.llHelpPeople3 = (LinearLayout) finder.castView(view, R.id.ll_help_people_3, "field 'llHelpPeople3'");
      view2131296487 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editDetail = finder.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
      target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
      view2131296303 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131296409 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Must follow a successful bind; after it, the activity's bound fields are null until the next
     * bind.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so this is the guard against clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvScene = null;
      target.llScene = null;
      target.tvHelpPeople1 = null;
      target.llHelpPeople1 = null;
      target.tvHelpPeople2 = null;
      target.llHelpPeople2 = null;
      target.tvHelpPeople3 = null;
      target.llHelpPeople3 = null;
      target.editDetail = null;
      target.btnOk = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;

      // Removing each listener lets go of the anonymous listener, which captures target.
      view2131296498.setOnClickListener(null);
      view2131296498 = null;
      view2131296485.setOnClickListener(null);
      view2131296485 = null;
      view2131296486.setOnClickListener(null);
      view2131296486 = null;
      view2131296487.setOnClickListener(null);
      view2131296487 = null;
      view2131296303.setOnClickListener(null);
      view2131296303 = null;
      view2131296409.setOnClickListener(null);
      view2131296409 = null;

      // Cleared last, so the guard above catches any later call.
      this.target = null;
    }
  }
}

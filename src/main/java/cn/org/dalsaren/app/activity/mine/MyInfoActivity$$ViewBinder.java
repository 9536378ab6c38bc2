/*
 * Wires the views of a MyInfoActivity into its fields and click handlers, and later undoes that
 * wiring. bind creates an InnerUnbinder, whose constructor looks up each view by resource id in
 * source through the Finder. It stores each view in the matching activity field and attaches
 * debounced click listeners to five of them, each forwarding to the activity's onViewClicked. The
 * unbinder keeps its own references to those five clickable views, so unbind can detach their
 * listeners after nulling the activity's fields. unbind may run only once per binding.
 */
package cn.org.dalsaren.app.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call builds a fresh unbinder, so all lookups happen at once in its constructor; the
    // returned Unbinder is the only handle for releasing these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the views that carry listeners; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the activity field so unbind can still reach the view to remove its listener
     * after the target fields have been set to null.
     */
    private View tvVerifyStatusView;

    private View llBirthdayView;

    private View llCareerView;

    private View ivBackView;

    private View tvRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
      // from source or the view is not of the requested type, instead of leaving the field null.
      target.editNickName = finder.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
      target.editAddress = finder.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
      target.editTrueName = finder.findRequiredViewAsType(source, R.id.edit_true_name, "field 'editTrueName'", EditText.class);
      // For clickable views the raw View is fetched once, then cast for the field and reused for
      // the listener, so the field, the saved reference and the listener all share one instance.
      view = finder.findRequiredView(source, R.id.tv_verify_status, "field 'tvVerifyStatus', method 'onViewClicked', and method 'onViewClicked'");
      target.tvVerifyStatus = finder.castView(view, R.id.tv_verify_status, "field 'tvVerifyStatus'");
      tvVerifyStatusView = view;
      // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so
      // rapid taps reach doClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both handlers run for this view, first the one taking the view and then the
          // no-argument one, in that order.
          target.onViewClicked(p0);
          target.onViewClicked();
        }
      });
      target.editIdNumber = finder.findRequiredViewAsType(source, R.id.edit_id_number, "field 'editIdNumber'", EditText.class);
      target.rgMale = finder.findRequiredViewAsType(source, R.id.rg_male, "field 'rgMale'", RadioButton.class);
      target.rgFamale = finder.findRequiredViewAsType(source, R.id.rg_famale, "field 'rgFamale'", RadioButton.class);
      target.rgSecret = finder.findRequiredViewAsType(source, R.id.rg_secret, "field 'rgSecret'", RadioButton.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
      target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
      // Same pattern as above, but only onViewClicked(View) is registered; the activity tells
      // these clicks apart by switching on the view id.
      view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
      target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
      llBirthdayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.tvConstellation = finder.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
      target.editHeight = finder.findRequiredViewAsType(source, R.id.edit_height, "field 'editHeight'", EditText.class);
      target.editWeight = finder.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
      target.tvCareer = finder.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_career, "field 'llCareer' and method 'onViewClicked'");
      target.llCareer = finder.castView(view, R.id.ll_career, "field 'llCareer'");
      llCareerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.editCompany = finder.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
      target.editSchool = finder.findRequiredViewAsType(source, R.id.edit_school, "field 'editSchool'", EditText.class);
      target.editHometown = finder.findRequiredViewAsType(source, R.id.edit_hometown, "field 'editHometown'", EditText.class);
      target.editEmail = finder.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
      target.editHobby = finder.findRequiredViewAsType(source, R.id.edit_hobby, "field 'editHobby'", EditText.class);
      target.editSignature = finder.findRequiredViewAsType(source, R.id.edit_signature, "field 'editSignature'", EditText.class);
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
      T target = this.target;
      // A second unbind finds target already null and throws, rather than touching fields and
      // listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Field references are cleared so the activity no longer holds its views once unbound.
      target.editNickName = null;
      target.editAddress = null;
      target.editTrueName = null;
      target.tvVerifyStatus = null;
      target.editIdNumber = null;
      target.rgMale = null;
      target.rgFamale = null;
      target.rgSecret = null;
      target.radioGroup = null;
      target.tvBirthday = null;
      target.llBirthday = null;
      target.tvAge = null;
      target.tvConstellation = null;
      target.editHeight = null;
      target.editWeight = null;
      target.tvCareer = null;
      target.llCareer = null;
      target.editCompany = null;
      target.editSchool = null;
      target.editHometown = null;
      target.editEmail = null;
      target.editHobby = null;
      target.editSignature = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;

      // The listeners capture target, so they are detached from the saved views; without this a
      // view outliving the binding would still call into the activity.
      tvVerifyStatusView.setOnClickListener(null);
      tvVerifyStatusView = null;
      llBirthdayView.setOnClickListener(null);
      llBirthdayView = null;
      llCareerView.setOnClickListener(null);
      llCareerView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      // Clearing target last marks the binding as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}

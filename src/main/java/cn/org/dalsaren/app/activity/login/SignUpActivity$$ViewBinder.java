/*
 * Wires the sign-up screen's views into a SignUpActivity instance. bind creates an InnerUnbinder,
 * and its constructor does the whole binding: it looks up each required view in the source, stores
 * it in the matching activity field, and gives the back icon, get-code text, agreement text and
 * sign-up button debounced click listeners that forward to onViewClicked. Those four clickable
 * views are also kept in private fields so unbind can detach their listeners later. unbind works
 * only once per binding: it nulls every activity field, clears the listeners and finally drops the
 * target.
 */
package cn.org.dalsaren.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class SignUpActivity$$ViewBinder<T extends cn.org.dalsaren.app.activity.login.SignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object is the only
    // handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.org.dalsaren.app.activity.login.SignUpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately from target.ivBack so unbind can still reach the view and clear its listener
     * after the activity field has been set to null.
     */
    private View ivBackView;

    private View tvGetCodeView;

    private View tvAgreeView;

    private View btnSignUpView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is not found in the source, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The debouncing listener ignores clicks that arrive while another debounced click is being
      // handled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      // Views without a click handler are looked up and cast in one step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.editPhone = finder.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
      target.editPsw1 = finder.findRequiredViewAsType(source, R.id.edit_psw_1, "field 'editPsw1'", EditText.class);
      target.editPsw2 = finder.findRequiredViewAsType(source, R.id.edit_psw_2, "field 'editPsw2'", EditText.class);
      target.editCode = finder.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
      target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
      tvGetCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
      target.tvAgree = (TextView) finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
      tvAgreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.cbAgree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
      target.btnSignUp = (Button) finder.castView(view, R.id.btn_sign_up, "field 'btnSignUp'");
      btnSignUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and fails here instead of dereferencing the
      // cleared view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivBack = null;
      target.tvTitle = null;
      target.editPhone = null;
      target.editPsw1 = null;
      target.editPsw2 = null;
      target.editCode = null;
      target.tvGetCode = null;
      target.tvAgree = null;
      target.cbAgree = null;
      target.btnSignUp = null;

      // Listeners are removed through the private references, because the activity fields were
      // nulled just above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvGetCodeView.setOnClickListener(null);
      tvGetCodeView = null;
      tvAgreeView.setOnClickListener(null);
      tvAgreeView = null;
      btnSignUpView.setOnClickListener(null);
      btnSignUpView = null;

      // Clearing target last is what makes the check at the top reject a repeated call.
      this.target = null;
    }
  }
}

/*
 * Binds the add-friends screen's views to the activity's fields, and sends taps on the back arrow
 * to the activity's no-argument onViewClicked. It undoes both on unbind. bind hands everything to
 * an InnerUnbinder, whose constructor does every lookup at once. Each lookup is required, so a
 * missing id fails the whole binding. The unbinder keeps the activity and the back view so unbind
 * can clear the fields and the listener. Calling unbind twice throws.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.view.NoScrollListView;

public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddFriendsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack because unbind nulls that field before it detaches the
     * listener.
     */
    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.llNoData = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
      target.lvFriends = finder.findRequiredViewAsType(source, R.id.lv_friends, "field 'lvFriends'", NoScrollListView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      View view;
      // One lookup serves both the field and the click hook, so the description names both uses
      // for the failure message.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // The listener captures target, so the activity stays reachable from this view until unbind
      // detaches it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null target marks bindings that were already released, so a second unbind fails here
      // instead of touching nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llNoData = null;
      target.lvFriends = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.editSearch = null;

      // Detaching the listener drops the view's reference to the captured activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}

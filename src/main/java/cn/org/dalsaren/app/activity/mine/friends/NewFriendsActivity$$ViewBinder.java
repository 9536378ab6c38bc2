/*
 * Connects NewFriendsActivity's annotated fields to the views in its layout and sends taps on the
 * back button to onViewClicked. InnerUnbinder's constructor does every lookup at once. unbind
 * clears the fields, detaches the back button's listener through a kept reference, and clears
 * target last, so a second call throws.
 */
package cn.org.dalsaren.app.activity.mine.friends;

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

public class NewFriendsActivity$$ViewBinder<T extends cn.org.dalsaren.app.activity.mine.friends.NewFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
  protected static class InnerUnbinder<T extends cn.org.dalsaren.app.activity.mine.friends.NewFriendsActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws when the id is missing or the view is not of the given class,
      // naming the field in its message.
      target.lvNewFriends = finder.findRequiredViewAsType(source, R.id.lv_new_friends, "field 'lvNewFriends'", NoScrollListView.class);
      target.lvCommendFriends = finder.findRequiredViewAsType(source, R.id.lv_commend_friends, "field 'lvCommendFriends'", NoScrollListView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Debounced clicks go to onViewClicked, which finishes the activity for this id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvNewFriends = null;
      target.lvCommendFriends = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;

      // The kept reference is needed here because target.ivBack was already set to null above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}

/*
 * Connects MyFriendsActivity's annotated fields to the views in its layout and sends clicks on
 * four of them to its onViewClicked method. bind creates an InnerUnbinder, whose constructor does
 * every lookup and listener setup at once. The returned Unbinder later reverses that work. It
 * keeps its own references to the clickable views so unbind can still detach their listeners after
 * the activity's fields are cleared.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.view.SideBarView;

public class MyFriendsActivity$$ViewBinder<T extends cn.org.dalsaren.app.activity.mine.friends.MyFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
  /**
   * Holds the target and the four clickable views until unbind runs. A null target afterwards is
   * how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends cn.org.dalsaren.app.activity.mine.friends.MyFriendsActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvRightView;

    private View tvSearchFriendsView;

    private View llNewFriendsView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws when the layout has no view with this id, so a missing view stops
      // binding here instead of leaving a null field. The description string names the field and
      // method for that error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // Clicks pass through a debouncing listener, which drops rapid repeat clicks, then reach
      // onViewClicked, where the view id selects the action. The same pattern repeats for the
      // other three clickable views.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that are only read, never clicked, are found and cast in one call and are not kept
      // in this unbinder.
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
      view = finder.findRequiredView(source, R.id.tv_search_friends, "field 'tvSearchFriends' and method 'onViewClicked'");
      target.tvSearchFriends = finder.castView(view, R.id.tv_search_friends, "field 'tvSearchFriends'");
      tvSearchFriendsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvNewFriends = finder.findRequiredViewAsType(source, R.id.tv_new_friends, "field 'tvNewFriends'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_new_friends, "field 'llNewFriends' and method 'onViewClicked'");
      target.llNewFriends = finder.castView(view, R.id.ll_new_friends, "field 'llNewFriends'");
      llNewFriendsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lvFriends = finder.findRequiredViewAsType(source, R.id.lv_friends, "field 'lvFriends'", ListView.class);
      target.tvSidebarviewSelect = finder.findRequiredViewAsType(source, R.id.tv_sidebarview_select, "field 'tvSidebarviewSelect'", TextView.class);
      target.sidebarview = finder.findRequiredViewAsType(source, R.id.sidebarview, "field 'sidebarview'", SideBarView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.tvSearchFriends = null;
      target.tvNewFriends = null;
      target.llNewFriends = null;
      target.lvFriends = null;
      target.tvSidebarviewSelect = null;
      target.sidebarview = null;

      // Listeners are removed through the unbinder's own references because the activity's fields
      // were nulled just above. This also drops the anonymous listeners, which capture target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      tvSearchFriendsView.setOnClickListener(null);
      tvSearchFriendsView = null;
      llNewFriendsView.setOnClickListener(null);
      llNewFriendsView = null;

      this.target = null;
    }
  }
}

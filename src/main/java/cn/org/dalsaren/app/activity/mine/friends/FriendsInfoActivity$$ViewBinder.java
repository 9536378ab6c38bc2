/*
 * Binds the friend-profile screen's views to the activity's fields and sends taps on the back
 * arrow, the add-friend button and the call button to one onViewClicked(View). The tapped view is
 * passed along so the activity can switch on its id. The constructor looks up every view as
 * required. The three clickable views are also kept in their own fields, so unbind can detach
 * their listeners after it nulls the activity's fields. Calling unbind twice throws.
 */
package cn.org.dalsaren.app.activity.mine.friends;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class FriendsInfoActivity$$ViewBinder<T extends FriendsInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendsInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept because unbind nulls target.ivBack before the listener is removed.
     */
    private View ivBackView;

    private View btnAddFriendView;

    private View btnCallView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The raw view is kept for the listener and cast separately for the typed field. The message
      // names both the field and the method for failure reports.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view. The activity tells the three clickable views apart by its id.
          target.onViewClicked(p0);
        }
      });
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
      target.tvSexOld = finder.findRequiredViewAsType(source, R.id.tv_sex_old, "field 'tvSexOld'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      target.tvSignature = finder.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      // Same lookup, cast and listener pattern as the back arrow, routed to the same handler.
      view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'onViewClicked'");
      target.btnAddFriend = (Button) finder.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'");
      btnAddFriendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
      target.btnCall = (Button) finder.castView(view, R.id.btn_call, "field 'btnCall'");
      btnCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.ivHead = null;
      target.tvNickName = null;
      target.tvSexOld = null;
      target.tvAddress = null;
      target.tvPhone = null;
      target.tvJob = null;
      target.tvSignature = null;
      target.tvName = null;
      target.btnAddFriend = null;
      target.btnCall = null;
      target.scrollView = null;

      // Each anonymous listener captures target, so detaching all three drops the views'
      // references to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnAddFriendView.setOnClickListener(null);
      btnAddFriendView = null;
      btnCallView.setOnClickListener(null);
      btnCallView = null;

      this.target = null;
    }
  }
}

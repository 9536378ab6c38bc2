/*
 * Wires the detail screen's views into the fields of an ActivityDetailActivity and routes clicks
 * on the sponsor, join and back views to its onViewClicked. bind creates an InnerUnbinder, whose
 * constructor does every lookup and listener setup at once. The caller keeps the returned Unbinder
 * and calls unbind once when the screen's views go away; unbind nulls the fields and detaches the
 * listeners.
 */
package cn.org.dalsaren.app.activity.home.news;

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

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views, so that unbind can later remove exactly the
   * listeners the constructor attached.
   */
  protected static class InnerUnbinder<T extends ActivityDetailActivity> implements Unbinder {
    protected T target;

    private View tvSponsorView;
    private View btnJoinView;
    private View ivBackView;

    /**
     * Each required lookup raises an error if its id is missing or the view has the wrong type,
     * and the quoted text names the field (and, for clickable views, the method) so the error
     * points at the right member.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
      target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      // For clickable views the plain View is found first and then cast separately, because the
      // same View is both stored in the target and kept here for unbind.
      view = finder.findRequiredView(source, R.id.tv_sponsor, "field 'tvSponsor' and method 'onViewClicked'");
      target.tvSponsor = (TextView) finder.castView(view, R.id.tv_sponsor, "field 'tvSponsor'");
      tvSponsorView = view;
      // The debouncing listener drops rapid repeat clicks, so a quick double tap on the sponsor,
      // join or back view reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvJoinNum = finder.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
      target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
      target.btnJoin = (Button) finder.castView(view, R.id.btn_join, "field 'btnJoin'");
      btnJoinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // view fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImg = null;
      target.tvActivityTitle = null;
      target.tvDate = null;
      target.tvAddress = null;
      target.tvSponsor = null;
      target.tvJoinNum = null;
      target.tvDetail = null;
      target.btnJoin = null;
      target.scrollView = null;
      target.ivBack = null;
      target.tvTitle = null;

      // Listeners are detached through the saved views rather than through the target's fields,
      // because those fields were nulled just above.
      tvSponsorView.setOnClickListener(null);
      tvSponsorView = null;
      btnJoinView.setOnClickListener(null);
      btnJoinView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}

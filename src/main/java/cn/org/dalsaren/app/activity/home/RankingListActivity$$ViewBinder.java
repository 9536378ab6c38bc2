/*
 * Connects RankingListActivity's annotated fields to the views in its layout and routes clicks to
 * its onViewClicked method. bind creates an InnerUnbinder whose constructor does the lookups
 * against source, and the returned Unbinder undoes that work. The unbinder keeps its own
 * references to the three clickable views so their listeners can still be detached after the
 * activity's fields are nulled.
 */
package cn.org.dalsaren.app.activity.home;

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

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; unbind can succeed only once.
   */
  protected static class InnerUnbinder<T extends RankingListActivity> implements Unbinder {
    protected T target;

    private View ivBackView;
    private View tvPublicPeopleView;
    private View tvPublicTeamView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming the description string when the id is absent
      // from source, so every view listed here must exist in the layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      ivBackView = view;
      // DebouncingOnClickListener drops a repeat click that arrives before the pending one is
      // released, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType also checks the view's class and throws when it differs from the
      // given type, for example a view at tv_title that is not a TextView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvNeedScore = finder.findRequiredViewAsType(source, R.id.tv_need_score, "field 'tvNeedScore'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_public_people, "field 'tvPublicPeople' and method 'onViewClicked'");
      target.tvPublicPeople = finder.castView(view, R.id.tv_public_people, "field 'tvPublicPeople'");
      tvPublicPeopleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_public_team, "field 'tvPublicTeam' and method 'onViewClicked'");
      target.tvPublicTeam = finder.castView(view, R.id.tv_public_team, "field 'tvPublicTeam'");
      tvPublicTeamView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPublicPeople = finder.findRequiredViewAsType(source, R.id.iv_public_people, "field 'ivPublicPeople'", ImageView.class);
      target.ivPublicTeam = finder.findRequiredViewAsType(source, R.id.iv_public_team, "field 'ivPublicTeam'", ImageView.class);
      target.ivMyHead = finder.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
      target.tvMyNickName = finder.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'tvMyNickName'", TextView.class);
      target.tvMyRanking = finder.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
      target.tvMyScore = finder.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
      target.tvMyStar = finder.findRequiredViewAsType(source, R.id.tv_my_star, "field 'tvMyStar'", TextView.class);
      target.lvRanking = finder.findRequiredViewAsType(source, R.id.lv_ranking, "field 'lvRanking'", NoScrollListView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end, so a second unbind reaches this check and throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvNeedScore = null;
      target.tvPublicPeople = null;
      target.tvPublicTeam = null;
      target.ivPublicPeople = null;
      target.ivPublicTeam = null;
      target.ivMyHead = null;
      target.tvMyNickName = null;
      target.tvMyRanking = null;
      target.tvMyScore = null;
      target.tvMyStar = null;
      target.lvRanking = null;
      target.scrollView = null;

      // Listeners are detached through the saved views because the matching target fields were
      // just set to null.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvPublicPeopleView.setOnClickListener(null);
      tvPublicPeopleView = null;
      tvPublicTeamView.setOnClickListener(null);
      tvPublicTeamView = null;

      this.target = null;
    }
  }
}

/*
 * Looks up each view field of a MyPostRecycleAdapter row holder by resource id and assigns it,
 * then clears those fields again on unbind. bind does no lookups itself: it builds an
 * InnerUnbinder, whose constructor fills every field of the target. The returned Unbinder can be
 * unbound only once.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.org.dalsaren.app.R;

public class MyPostRecycleAdapter$mViewHolder$$ViewBinder<T extends MyPostRecycleAdapter.mViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The source object is what the finder searches, usually the row's root view, and the
        // target is the holder whose fields get filled.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target only so unbind can reach it, and drops it afterwards.
     */
    protected static class InnerUnbinder<T extends MyPostRecycleAdapter.mViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup requires the id to be present in the source and the view to be of the
            // given class; the quoted field name identifies the binding in any failure.
            target.ivImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
            target.ivPaly = finder.findRequiredViewAsType(source, R.id.iv_paly, "field 'ivPaly'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
            target.tvDetail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
            target.tvSee = finder.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means this unbinder was already used, so a second unbind throws
            // instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivImg = null;
            target.ivPaly = null;
            target.tvTitle = null;
            target.tvStatus = null;
            target.tvDetail = null;
            target.tvDate = null;
            target.tvSee = null;

            // Clearing the reference releases the holder and also arms the check above for any
            // later call.
            this.target = null;
        }
    }
}

/*
 * Connects the focus-mode fragment's two views to its fields and detaches them again. bind returns
 * a ViewUnbinder whose constructor finds the recycler and the background layout by id inside
 * source and stores them on the target; unbind nulls both fields and its own target reference, so
 * a second unbind throws.
 */
package com.lorvinor;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitenia.f002.R;
import com.mitenia.view.CanSlideUpRecyclerView;

@SuppressWarnings("unchecked")
public class BurnFragment$$ViewBinder<T extends BurnFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends BurnFragment> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws when the id is missing or the view has another type,
            // so the layout must contain both views.
            target.fragmentBurnRecycler = finder.findRequiredViewAsType(source, R.id.rv_burn, "field 'fragmentBurnRecycler'", CanSlideUpRecyclerView.class);
            target.fragmentBurnLl = finder.findRequiredViewAsType(source, R.id.rl_pager_bg, "field 'fragmentBurnLl'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.fragmentBurnRecycler = null;
            target.fragmentBurnLl = null;

            this.target = null;
        }
    }
}

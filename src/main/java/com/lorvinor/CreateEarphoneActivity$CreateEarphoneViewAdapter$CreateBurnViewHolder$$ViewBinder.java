/*
 * Looks up one row's image view and two text views by id in the row's view and stores them on a
 * CreateBurnViewHolder, returning a ViewHolderUnbinder that nulls those fields again. No click
 * listener is attached here, so unbind only clears the three fields and its own target reference.
 * A second unbind throws IllegalStateException, because target is null by then.
 */
package com.lorvinor;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitenia.f002.R;

public class CreateEarphoneActivity$CreateEarphoneViewAdapter$CreateBurnViewHolder$$ViewBinder<T extends CreateEarphoneActivity.CreateEarphoneViewAdapter.CreateBurnViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ViewHolderUnbinder<>(target, finder, source);
    }

    protected static class ViewHolderUnbinder<T extends CreateEarphoneActivity.CreateEarphoneViewAdapter.CreateBurnViewHolder> implements Unbinder {
        protected T target;

        protected ViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCreateFiilw = finder.findRequiredViewAsType(source, R.id.iv_create_fiilw, "field 'ivCreateFiilw'", ImageView.class);
            target.tvCreateFiilw3 = finder.findRequiredViewAsType(source, R.id.tv_create_fiilw3, "field 'tvCreateFiilw3'", TextView.class);
            target.tvCreateFiilw4 = finder.findRequiredViewAsType(source, R.id.tv_create_fiilw4, "field 'tvCreateFiilw4'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a repeated call fails instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCreateFiilw = null;
            target.tvCreateFiilw3 = null;
            target.tvCreateFiilw4 = null;

            this.target = null;
        }

    }
}

/*
 * Binds the burn-creation screen's back button, title and list views onto its activity and
 * attaches the back button's click handler, returning an unbinder that undoes both. bind does no
 * lookups itself: the ActivityUnbinder constructor fetches each view through the Finder as a
 * required view, so a missing id fails the whole bind. The unbinder keeps the clicked view so
 * unbind can remove its listener, and unbind may run only once.
 */
package com.lorvinor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mitenia.f002.R;

public class CreateEarphoneActivity$$ViewBinder<T extends com.lorvinor.CreateEarphoneActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends com.lorvinor.CreateEarphoneActivity> implements Unbinder {
        protected T target;

        /**
         * Kept apart from target.btnHeadBack so unbind can detach the click listener from the same
         * view it was set on, even after the target's field is nulled.
         */
        private View headBackView;

        protected ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.btn_head_back, "field 'btnHeadBack' and method 'onViewClicked'");
            target.btnHeadBack = (Button) finder.castView(view, R.id.btn_head_back, "field 'btnHeadBack'");
            headBackView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvHeadTitle = finder.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
            target.burnCreateListview = finder.findRequiredViewAsType(source, R.id.burn_create_listview, "field 'burnCreateListview'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.btnHeadBack = null;
            target.tvHeadTitle = null;
            target.burnCreateListview = null;

            headBackView.setOnClickListener(null);
            headBackView = null;

            this.target = null;
        }

    }
}

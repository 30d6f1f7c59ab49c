/*
 * RecyclerView item animator that drops added rows in from above and lifts removed ones away.
 * Before an add, setInitialState shifts the row up by its own height and makes it transparent, and
 * animateAddImpl brings it back to 0 and full opacity using the given interpolator.
 */
package com.mitenia.view;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInDownAnimator extends BaseItemAnimator {

    public SlideInDownAnimator() {
    }

    public SlideInDownAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void setInitialState(RecyclerView.ViewHolder holder) {
        final View itemView = holder.itemView;
        ViewCompat.setTranslationY(itemView, -itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // Removal reverses the add, moving the row up by its own height while fading to 0, with
        // the delay and duration taken from the base class.
        ViewCompat.animate(holder.itemView)
                .translationY(-holder.itemView.getHeight())
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }
}

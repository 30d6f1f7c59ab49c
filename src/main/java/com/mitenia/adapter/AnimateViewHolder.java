/*
 * Base view holder for item animations: subclasses must run their own add and remove animations
 * and report to the given listener, and may override the empty pre-animation hooks.
 */
package com.mitenia.adapter;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    public AnimateViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);

    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);

    public void preAnimateAddImpl() {
    }

    public void preAnimateRemoveImpl() {
    }
}

package com.lorvinor;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Handles the OK button of the delete dialog: slides the row up out of view, closes the dialog and
 * leaves the actual deletion to DeleteAnimationListener.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final BurnFragment fragment;
    final View targetView;
    final AlertDialog dialog;
    final boolean isBurn;
    /**
     * Index in burnList, where index 0 is the header.
     */
    final int position;

    DeleteConfirmListener(final BurnFragment fragment, final View targetView, final AlertDialog dialog, final boolean isBurn, final int position) {
        this.fragment = fragment;
        this.targetView = targetView;
        this.dialog = dialog;
        this.isBurn = isBurn;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Moves the view from 0 to -1.3 times its own height on the Y axis so the row clears its
        // slot; fillAfter keeps it there until the list removes it.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.3f);
        animation.setFillAfter(true);
        animation.setDuration(500);
        targetView.startAnimation(animation);
        dialog.dismiss();

        animation.setAnimationListener(new DeleteAnimationListener(this));
    }
}

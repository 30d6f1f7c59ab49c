// Stand-in for the customised build of the clans FloatingActionMenu that one screen was written for
// (the fork is not served; the served com.github.clans:fab 1.6.4 lacks these members): menu icon and
// label setters, a touch lock, and a listener told when the menu button is pressed.
package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FloatingActionMenuCompat extends FloatingActionMenu {

    public interface OnClickTouchListener {
        void show();
    }

    private FloatingActionButton menuButton;
    private OnClickTouchListener onClickTouchListener;
    private boolean touchLocked;

    public FloatingActionMenuCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The menu button sits right before the icon view once the menu has inflated.
        menuButton = (FloatingActionButton) getChildAt(indexOfChild(getMenuIconView()) - 1);
        setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchLocked) return;
                if (onClickTouchListener != null) onClickTouchListener.show();
                toggle(isAnimated());
            }
        });
    }

    /** While true, pressing the menu button does nothing. */
    public void setIsTouch(boolean isTouch) {
        touchLocked = isTouch;
    }

    public void setOnClickTouchListener(OnClickTouchListener listener) {
        onClickTouchListener = listener;
    }

    public void setMenuResource(int resId) {
        getMenuIconView().setImageResource(resId);
    }

    public void setMenuText(String text) {
        setMenuButtonLabelText(text);
    }

    /** Colours the menu button's label, when the menu shows one. */
    public void setMenuTextColor(int color) {
        Label label = menuButton == null ? null : menuButton.getLabelView();
        if (label != null) label.setTextColor(color);
    }
}

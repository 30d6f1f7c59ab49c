/*
 * Shows a row of two clickable cells above a panel that scales open and shut vertically, tracking
 * which side the panel is open for. The view must be measured before any click or animation,
 * because onMeasure binds the row, the panel and both cells from its children and wires their
 * clicks. onClick reads the two side flags to expand, collapse or just switch sides. aniamtion
 * runs the scale, then fixes the panel's height and the open flag, and each outcome goes to the
 * ItemListener set by the caller.
 */
package com.mitenia.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitenia.bean.ScoreBean;
import com.mitenia.f002.R;

public class ShareItemView extends LinearLayout implements View.OnClickListener{
    private Context context;

    private ViewGroup contentView;
    private ViewGroup bottomView;

    private ViewGroup leftButton, rightButton;

    /**
     * Which cell the panel is showing; the onClick paths keep at most one of them true, and
     * setOpen(false) clears both.
     */
    boolean leftExpanded = false;
    boolean rightExpanded = false;

    /**
     * Panel height once expanded, recomputed on every measure pass as three times the row's
     * measured height, so a 60 px row gives 180 px.
     */
    private int expandedHeight;

    public ShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Scales the panel's scaleY from 0 to 1 when expand is true, or from 1 to 0, over 200 ms;
     * action picks the onUpdate call at the end: 1 reports the left side, 2 the right, and any
     * other value, such as the 0 used for collapsing, reports nothing.
     */
    public void aniamtion(final boolean expand, final int action) {
        bottomView.clearAnimation();
        ObjectAnimator objectAnimator;
        if(expand) {
            // Made visible before growing so the scale-up can be seen; on collapse it stays
            // visible until the animation has ended.
            bottomView.setVisibility(View.VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(bottomView, "scaleY", 0.0F, 1.0F);
        }else {
            objectAnimator = ObjectAnimator.ofFloat(bottomView, "scaleY", 1.0F, 0.0F);
        }
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);

        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if(onUpdateListener != null) onUpdateListener.animation(ShareItemView.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A collapse ends with a zero-height, gone panel so it takes no room, and the
                // early return skips the expanded-state code below.
                if(!expand){
                    bottomView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    bottomView.setVisibility(View.GONE);
                    open = false;
                    if(onUpdateListener != null){
                        if(action == 1) {
                            onUpdateListener.onUpdate(ShareItemView.this, bottomView, true);
                        }else if(action == 2){
                            onUpdateListener.onUpdate(ShareItemView.this, bottomView, false);
                        }
                    }
                    return;
                }
                bottomView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandedHeight));
                open = true;
                if(onUpdateListener != null){
                    if(action == 1) {
                        onUpdateListener.onUpdate(ShareItemView.this, bottomView, true);
                    }else if(action == 2){
                        onUpdateListener.onUpdate(ShareItemView.this, bottomView, false);
                    }

                    if(expand){
                        // The Handler uses the looper of the thread running this callback, so
                        // animationEnd fires another 200 ms after the panel reached full height.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onUpdateListener.animationEnd(ShareItemView.this, expandedHeight);
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {}

            @Override
            public void onAnimationRepeat(Animator arg0) {}
        });
        objectAnimator.start();
    }

    public ViewGroup getBottomView() {
        return bottomView;
    }

    private ScoreBean leftData, rightData;

    public ScoreBean getLeftData() {
        return leftData;
    }

    private ItemListener onUpdateListener;

    public ItemListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public ScoreBean getRightData() {
        return rightData;
    }

    private boolean open = false;

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onClick(View view) {
        // Each cell click is one of three moves: expand when no side is open, switch sides without
        // animating when the other side is open, or collapse when the same side is clicked again.
        switch (view.getId()){
            case R.id.share_left:
                // Ignored when this side has no data or its data has type 1, so such a cell never
                // opens the panel.
                if(leftData != null && leftData.getType() != 1){
                    if(leftExpanded || rightExpanded){
                        // Only the right side was open: the panel stays expanded, the flags swap,
                        // and the listener gets the left-side update and the expanded height at
                        // once rather than after an animation.
                        if(!leftExpanded && rightExpanded){
                            leftExpanded = true;
                            rightExpanded = !rightExpanded;
                            if(onUpdateListener != null){
                                onUpdateListener.onUpdate(ShareItemView.this,bottomView,true);
                                onUpdateListener.animationEnd(ShareItemView.this, expandedHeight);
                            }
                        }else if(leftExpanded){
                            leftExpanded = false;
                            rightExpanded = false;
                            // Action 0 collapses with no onUpdate call, though the listener still
                            // gets animation at the start.
                            aniamtion(false, 0);
                        }
                    }else{
                        leftExpanded = true;
                        aniamtion(leftExpanded, 1);
                    }
                }
                break;
            case R.id.share_right:
                // Mirrors the left case, using action 2 and isLeft false for the right side.
                if(rightData != null && rightData.getType() != 1){
                    if(leftExpanded || rightExpanded){
                        if(leftExpanded && !rightExpanded){
                            rightExpanded = true;
                            leftExpanded = !leftExpanded;
                            if(onUpdateListener != null){
                                onUpdateListener.onUpdate(ShareItemView.this,bottomView,false);
                                onUpdateListener.animationEnd(ShareItemView.this, expandedHeight);
                            }
                        }else if(rightExpanded){
                            rightExpanded = false;
                            leftExpanded = false;
                            aniamtion(false, 0);
                        }
                    }else{
                        rightExpanded = true;
                        aniamtion(rightExpanded, 2);
                    }
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are bound after the parent's measure: child 0 is the row, child 1 the panel,
        // and the row's first two children are the cells; these casts run again on every measure
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentView = (ViewGroup) getChildAt(0);
        bottomView = (ViewGroup) getChildAt(1);
        leftButton = (ViewGroup) contentView.getChildAt(0);
        rightButton= (ViewGroup) contentView.getChildAt(1);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        expandedHeight = 3 * contentView.getMeasuredHeight();

        leftButton.setTag(false);
        rightButton.setTag(false);

        // viewHolder hands over the RelativeLayouts with ids share_left and share_right once per
        // measure pass, so the listener may get it many times.
        if(onUpdateListener != null){
            RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.share_left);
            RelativeLayout rightLayout= (RelativeLayout) findViewById(R.id.share_right);
            onUpdateListener.viewHolder(ShareItemView.this, leftLayout, rightLayout);
        }
    }

    public void setLeftData(ScoreBean leftData) {
        this.leftData = leftData;
    }

    public void setOnUpdateListener(ItemListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Only resets state: closing clears both side flags so the next click expands afresh, and no
     * animation or layout change happens here.
     */
    public void setOpen(boolean open) {
        this.open = open;
        if(!this.open){
            rightExpanded = false;
            leftExpanded = false;
        }
    }

    public void setRightData(ScoreBean rightData) {
        this.rightData = rightData;
    }

    /**
     * For an expand the calls come as animation at the start, onUpdate with the side at the end,
     * then animationEnd with the panel height; viewHolder comes from each measure pass.
     */
    public static interface ItemListener {
        public void animation(View view);
        public void onUpdate(ShareItemView itemView, View bottom, boolean isLeft);
        public void animationEnd(ShareItemView itemView, final int expandHeight);
        public void viewHolder(ShareItemView itemView, RelativeLayout left, RelativeLayout right);
    }
}

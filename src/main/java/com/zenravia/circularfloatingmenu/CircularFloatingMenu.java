package com.zenravia.circularfloatingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 圆弧展开菜单: 第一个子 View 是菜单按钮(居中), 其余子 View 是菜单项, 展开时沿按钮上方的半圆排列。
 * 点按钮展开/收起, 连点两次为双击, 长按和长按抬起分别回调; 点菜单项后回调并收起。
 */
public class CircularFloatingMenu extends FrameLayout {

    private static final long DOUBLE_CLICK_TIME = 300;
    private static final float START_DEGREES = 180;
    private static final float DEGREES = 180;

    private final int radius;
    private boolean open;
    private boolean longPressing;
    private long lastClickTime;
    private int topHeight;
    private OnItemClickListener listener;

    public CircularFloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 标题栏高度, 菜单项不会排到它上面
     */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
        requestLayout();
    }

    public boolean isOpen() {
        return open;
    }

    public void openItem() {
        open = true;
        setItemsVisibility(VISIBLE);
    }

    public void closeItem() {
        open = false;
        setItemsVisibility(INVISIBLE);
    }

    private void setItemsVisibility(int visibility) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        View menu = getChildAt(0);
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < DOUBLE_CLICK_TIME) {
                    lastClickTime = 0;
                    if (listener != null) {
                        listener.onDoubleClick(v);
                    }
                    return;
                }
                lastClickTime = now;
                if (open) {
                    closeItem();
                } else {
                    openItem();
                }
                if (listener != null) {
                    listener.onMenuClick(v, open);
                }
            }
        });
        menu.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressing = true;
                if (listener != null) {
                    listener.onLongPress(v, true);
                }
                return true;
            }
        });
        menu.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (longPressing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    longPressing = false;
                    if (listener != null) {
                        listener.onLongPressUp(v);
                    }
                }
                return false;
            }
        });
        for (int i = 1; i < getChildCount(); i++) {
            final int index = i - 1;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, index);
                    }
                    closeItem();
                }
            });
        }
        closeItem();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() == 0) {
            return;
        }
        View menu = getChildAt(0);
        int cx = (right - left) / 2;
        int cy = Math.max((bottom - top) / 2, topHeight + radius);
        layoutCentered(menu, cx, cy);
        int items = getChildCount() - 1;
        for (int i = 0; i < items; i++) {
            double angle = Math.toRadians(START_DEGREES + (items == 1 ? DEGREES / 2 : DEGREES * i / (items - 1)));
            layoutCentered(getChildAt(i + 1), cx + (int) (radius * Math.cos(angle)), cy + (int) (radius * Math.sin(angle)));
        }
    }

    private static void layoutCentered(View child, int cx, int cy) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
    }

    public interface OnItemClickListener {
        void onDoubleClick(View v);

        void onItemClick(View view, int index);

        void onLongPress(View v, boolean isPress);

        void onLongPressUp(View v);

        void onMenuClick(View v, boolean isMenuOpen);

        void onItemChange(int index);
    }
}

/*
 * ListView whose rows can be dragged to reorder them, with a bitmap of the row following the
 * finger in a separate window. The press is handled in onInterceptTouchEvent: it records the
 * source and target rows and the y offsets, and starts the drag if the touch is right of the row's
 * handle. onTouchEvent routes later moves to onDrag, release to stopDrag then onDrop, and cancel
 * to stopDrag only. onDrop hands the reorder to DesktopWidgetActivity2's row adapter;
 * sourcePosition, targetPosition, dragItemView and layoutParams hold the state of the gesture in
 * progress.
 */
package com.mitenia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitenia.f002.DesktopWidgetActivity2;
import com.mitenia.f002.R;

public class DragListView2 extends ListView {
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private ImageView dragView;
	private int downY;
	private int itemHeight;
	private int upperScrollBound;
	private int lowerScrollBound;
	private int downX;
	private int sourcePosition;
	private int targetPosition;
	private int touchSlop;
	private ViewGroup dragItemView;
	private int touchOffsetY;
	private int rawOffsetY;

	public DragListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = x;
			downY = y;
			// Source and target begin as the pressed row; if the press hits no row, ListView
			// handles it normally.
			sourcePosition = targetPosition = pointToPosition(downX, downY);
			if (targetPosition == DragListView2.INVALID_POSITION) {
				return super.onInterceptTouchEvent(ev);
			}

			// getChildAt indexes visible children only: pressed position 6 with first visible
			// position 4 gives child 2.
			dragItemView = (ViewGroup) getChildAt(targetPosition
					- getFirstVisiblePosition());
			// These two offsets place the overlay at the row's screen top. Row top 100, y 130 and
			// rawY 330 give offsets 30 and 200, and layoutParams.y = 130-30+200 = 300.
			touchOffsetY = downY - dragItemView.getTop();
			rawOffsetY = (int) (ev.getRawY() - downY);

			View dragger = dragItemView
					.findViewById(R.id.iv_item_desktop_widget);
			if (dragger != null) {

				if (downX > dragger.getLeft() - 20) {
					// The upper bound is the smaller of y-touchSlop and a third of the height, and
					// the lower bound the larger of y+touchSlop and two thirds: height 900, y 500
					// and slop 16 give 300 and 600.
					upperScrollBound = Math
							.min(y - touchSlop, getHeight() / 3);
					lowerScrollBound = Math.max(y + touchSlop,
							getHeight() * 2 / 3);

					dragItemView.setDrawingCacheEnabled(true);
					// Copy the drawing cache for the floating drag image
					Bitmap bitmap = Bitmap.createBitmap(dragItemView
							.getDrawingCache());
					startDrag(bitmap, downY);
				}
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// More than 5 px of sideways movement since the press makes the list intercept the
			// gesture.
			return Math.abs(x - downX) > 5 ? true : false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// All events are consumed while an overlay is shown and the target is valid; otherwise
		// ListView scrolling applies.
		if (dragView != null && targetPosition != INVALID_POSITION) {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_UP:
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				// The overlay goes first. If the release point is on no row, onDrop falls back to
				// the target tracked during moves.
				stopDrag();
				onDrop(pointToPosition(x, y));
				break;
			case MotionEvent.ACTION_MOVE:
				// The source row stays hidden during the move so only the floating image is seen;
				// cancel makes it visible again and leaves the order unchanged.
				dragItemView.setVisibility(View.GONE);
				int newY = (int) ev.getY();
				onDrag(newY);
				break;
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				dragItemView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void startDrag(Bitmap bitmap, int y) {
		stopDrag();

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = y - touchOffsetY + rawOffsetY;

		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		// The flags keep the window from taking focus or touches, so events still reach the list;
		// layout in screen means y is measured on the screen.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;

		ImageView imageView = new ImageView(getContext());
		imageView.setImageBitmap(bitmap);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		windowManager.addView(imageView, layoutParams);
		dragView = imageView;
	}

	public void stopDrag() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	public void onDrag(int y) {
		if (dragView != null) {
			layoutParams.alpha = 0.8f;
			layoutParams.y = y - touchOffsetY + rawOffsetY;
			windowManager.updateViewLayout(dragView, layoutParams);
		}

		// With x fixed at 0, the row is chosen by y alone; a gap or the space past the last row
		// leaves the target unchanged.
		int tempPosition = pointToPosition(0, y);
		if (tempPosition != INVALID_POSITION) {
			targetPosition = tempPosition;
		}

		// When the view is hovering over the upper or lower vertical bounds of
		// the list it
		// starts to scroll by 8 pixels
		int speed = 0;
		if (y < upperScrollBound) {
			speed = 8;
		} else if (y > lowerScrollBound) {
			speed = -8;
		}

		// Each move above the upper bound shifts the target row's top by +8, and below the lower
		// bound by -8: a top of 50 becomes 58 or 42.
		if (speed != 0) {
			// Update the layout to account for the current scrolling speed
			View child = getChildAt(targetPosition - getFirstVisiblePosition());
			int pos = targetPosition;
			int offset = child.getTop();
			setSelectionFromTop(pos, offset + speed);
		}
	}

	/**
	 * @param dragPos
	 *            the vertical drag position
	 * @return the slot index, from 0 to 3
	 */
	private int computeSlot(int dragPos) {
		if (dragPos < itemHeight) {
			dragPos = 0;
		}
		if (dragPos > (getChildCount() - 1) * itemHeight) {
			dragPos = (getChildCount() - 1) * itemHeight;
		}

		int slot = 0;
		int slotWidth = itemHeight / 5;
		if (dragPos >= itemHeight - slotWidth) {
			slot = 1;
		}
		if (dragPos >= (itemHeight * 2 - slotWidth)) {
			slot = 2;
		}
		if (dragPos >= (itemHeight * 3 - slotWidth)) {
			slot = 3;
		}
		return slot;
	}

	public void onDrop(int dragPos) {
		if (dragPos != INVALID_POSITION) {
			targetPosition = dragPos;
		}
		// remove is called with the source position before insert with the target; the pressed row
		// is made visible again in every case.
		if (targetPosition >= 0 && targetPosition < getAdapter().getCount()) {
			DesktopWidgetActivity2.WidgetRowAdapter adapter = (DesktopWidgetActivity2.WidgetRowAdapter) getAdapter();
			adapter.remove(sourcePosition);
			adapter.insert(targetPosition);
			Log.e("TAG", "onDrop()");
		}
		// Restore the view visibilities to non-drag state
		dragItemView.setVisibility(View.VISIBLE);
	}
}

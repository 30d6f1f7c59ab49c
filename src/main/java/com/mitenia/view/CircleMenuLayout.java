/*
 * Lays out a rotating ring of icon buttons, their text labels and an update badge around a center
 * view, and turns drags and flings into rotation. setItems inflates icon views, then label views,
 * then the update view; onLayout addresses children by fixed index, laying out 0–8 as ring icons
 * (skipping the center view), 9–16 as labels and 17 beside child 1. onMeasure derives all sizes
 * from menuDiameter, and onLayout steps icons by 45° from currentAngle, recording a label anchor
 * for each through computeArcPosition. dispatchTouchEvent changes currentAngle from drag angles
 * and starts FlingTask on a fast release; both report the accumulated rotation through
 * MenuListener.onRotate.
 */
package com.mitenia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.device.DeviceState;
import com.mitenia.f002.R;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;

/**
 * 圆形菜单布局
 */
@SuppressLint("DrawAllocation") 
public class CircleMenuLayout extends ViewGroup {

	/**
	 * Degrees per second; release speeds above flingThreshold start a fling.
	 */
	private static final int DEFAULT_FLING_THRESHOLD = 100;

	/**
	 * 当每秒移动角度达到该值时，认为是快速移动
	 */
	private int flingThreshold = DEFAULT_FLING_THRESHOLD;

	/**
	 * 如果移动角度达到该值，则屏蔽点击
	 */
	private static final int altitude = 3;

	/**
	 * Reset to menuDiameter / 12 on every measure, so a value from setPadding(float) lasts only
	 * until the next onMeasure.
	 */
	private float ringStep;
	/**
	 * The center view is measured at one third of menuDiameter.
	 */
	private float centerScale = 1f / 6f * 2;
	private static final float ITEM_SIZE_RATIO = 0.1355f;
	private static final float RING_STEP_RATIO = 1f / 12f;

	/**
	 * 文字项布局的锚点坐标
	 */
	private float anchorX[] = new float[17];
	/**
	 * Both arrays are indexed by icon child index: the first layout loop writes them and the
	 * second reads them at bi − 8.
	 */
	private float anchorY[] = new float[17];
	/**
	 * 该容器的内切圆直径
	 */
	private int menuDiameter;// 直径
	/**
	 * 测量时的基准宽度
	 */
	private int layoutWidth;
	/**
	 * 当前菜单项的左上角坐标
	 */
	private int itemLeft;
	private int itemTop;

	/**
	 * 触屏的开关,防止快速点击事件
	 */
	private Boolean touchIdle = true;
	Boolean clickEnabled = true;
	/**
	 * 中心按钮的宽度
	 */
	private int centerSize; // 中间的图片

	/**
	 * 菜单的个数
	 */
	private int itemCount;

	private int itemSize;// 每个图标大小
	private int itemGap;

	/**
	 * Degrees; positive values turn clockwise on screen because y grows downward. Each placed icon
	 * and label adds 45, so with 8 of each one layout advances it by 720 and the next % 360 brings
	 * it back to the same start angle; a GONE child does not advance it.
	 */
	private float currentAngle = 0;// 当前图标开始角度

	private Context context;

	private int itemLayoutId = R.layout.circle_menu_item;

	private ImageView updateIcon;

	/**
	 * MenuItem的点击事件接口
	 */
	public interface MenuListener {
		void onItemClick(View view, int pos);

		void onCenterClick(View view);

		void onRotate(float rotateDistance);

		void onMenuToggled(Boolean toggledOn);
	}

	MenuListener menuListener;

	public void setOnMenuItemClickListener(MenuListener menuListener) {

		this.menuListener = menuListener;
	}

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setPadding(0, 0, 0, 0);

	}

	@SuppressWarnings("unused")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		layoutWidth = 0;
		int resHeight = 0;
		/**
		 * 根据传入的参数，分别获取测量模式和测量值
		 */
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// 如果宽或高的测量模式非精确值
		if (widthMode != MeasureSpec.EXACTLY
				|| heightMode != MeasureSpec.EXACTLY) {
			// 主要取背景图的宽度
			layoutWidth = getSuggestedMinimumWidth();
			// 如果未设置背景图片，则设置为屏幕宽高的默认值
			layoutWidth = layoutWidth == 0 ? getDefaultWidth() : layoutWidth;

			int resHeight2 = getSuggestedMinimumHeight();
			if (resHeight2 == 0) {
				resHeight = getDefaultWidth();
			}
		} else {
			// 如果都设置为精确值，则直接取小值；
			layoutWidth = Math.min(width, height);
		}
		// Whatever the branches chose, layoutWidth ends as exactly 480 or as 360 dp in pixels.
		// Example at density 2: 720 px, measured size 900 × 900, menuDiameter 900, center 300 px,
		// items 121 px, ringStep 75.
		if (layoutWidth != 480) {
			layoutWidth = dpToPx(360);
		}
		/**
		 * 获得内切圆内的直径
		 */
		setMeasuredDimension(layoutWidth * 5 / 4, layoutWidth * 5 / 4);

		menuDiameter = Math.max(getMeasuredWidth(), getMeasuredHeight());
		int count = getChildCount();
		int size = (int) (menuDiameter * ITEM_SIZE_RATIO);
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// 测量childview
			int makeMeasureSpec = -1;
			if (child.getId() == R.id.id_circle_menu_item_center) {

				makeMeasureSpec = MeasureSpec.makeMeasureSpec(
						(int) (menuDiameter * centerScale),
						MeasureSpec.EXACTLY);

			} else {
				makeMeasureSpec = MeasureSpec
						.makeMeasureSpec(size, MeasureSpec.EXACTLY);
			}
			child.measure(makeMeasureSpec, makeMeasureSpec);

		}
		ringStep = RING_STEP_RATIO * menuDiameter;// 设置间隔距离
	}

	public void setPadding(float divideValue) {
		this.ringStep = divideValue;
	}

	public void setFlingableValue(int flingableValue) {
		this.flingThreshold = flingableValue;
	}

	/**
	 * 设置menu中child的layout
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int layoutDiameter = menuDiameter;
		// A child with the center id is required; its measured width, not menuDiameter, sets the
		// horizontal center used below.
		View view = findViewById(R.id.id_circle_menu_item_center);
		view.setBackgroundResource(R.drawable.auto1);
		centerSize = view.getWidth();

		// 遍历去设置menuitem的位置
		int childCount = getChildCount();

		itemSize = (int) (layoutDiameter * ITEM_SIZE_RATIO);
		itemGap = itemSize / 4;

		// Fixed indexes: layout needs at least 18 children, because child 17 is laid out beside
		// child 1.
		for (int bi = 0; bi < 9; bi++) {
			View child = getChildAt(bi);
			// 排除中心按钮
			if (child.getId() == R.id.id_circle_menu_item_center
					|| child.getVisibility() == GONE) {
				continue;
			}
			currentAngle %= 360; // 某一个时刻的角度

			// Ring radius; with menuDiameter 900 and ringStep 75 it is 450 − 67.5 + 3.95 ≈ 386.4.
			float tmp = layoutDiameter / 2f - ringStep / 10f * 9f
					+ ringStep / 19f;

			// At angle 0 with a 300 px center and layoutWidth 720: left 150 + round(386.4 − 60.5)
			// − 9 = 467, top 450 + round(−60.5) = 390, since Math.round rounds halves up.
			itemLeft = view.getMeasuredWidth() / 2
					+ (int) Math.round(tmp * Math.cos(Math.toRadians(currentAngle)) - 0.5f * itemSize)
					- layoutWidth / 73;// 角度算坐标

			itemTop = layoutDiameter / 2
					+ (int) Math.round(tmp * Math.sin(Math.toRadians(currentAngle)) - 0.5f * itemSize);

			// The anchor sits just past the icon's right edge and a quarter icon down;
			// computeArcPosition then shifts its y along the arc.
			float computedAnchorx = itemLeft + itemSize + itemGap / 4;
			float computedAnchory = itemTop + itemSize / 4;

			float[] computed = computeArcPosition(
					computedAnchorx, computedAnchory);
			anchorX[bi] = computed[0];
			anchorY[bi] = computed[1];
			child.layout(itemLeft, itemTop, itemLeft + itemSize, itemTop
					+ itemSize);
			if (bi == 1) {
				 // Child 17 overlaps the right part of child 1: for a 121 px icon it spans 90 to
				 // 150 px past itemLeft.
				 getChildAt(17).layout(itemLeft + itemSize / 4 * 3, itemTop,
						 itemLeft + itemSize / 4 * 5, itemTop + itemSize);
			}

			currentAngle += 45f;
		}
		for (int bi = 9; bi < 17; bi++) {
			View child = getChildAt(bi);
			// 排除中心按钮
			if (child.getId() == R.id.id_circle_menu_item_center
					|| child.getVisibility() == GONE) {
				continue;
			}

			currentAngle %= 360; // 某一个时刻的角度

			float tmp = layoutDiameter / 2f - ringStep / 10f * 9 + ringStep
					/ 19f;

			itemLeft = view.getMeasuredWidth() / 2
					+ (int) Math.round(tmp * Math.cos(Math.toRadians(currentAngle)) - 0.5f * itemSize)
					- layoutWidth / 73;// 角度算坐标

			itemTop = layoutDiameter / 2
					+ (int) Math.round(tmp * Math.sin(Math.toRadians(currentAngle)) - 0.5f * itemSize);

			// Labels are two icons wide and sit at the anchor recorded for the icon eight children
			// earlier, e.g. child 9 at child 1's anchor.
			child.layout((int) anchorX[bi - 8], (int) anchorY[bi - 8],
					(int) anchorX[bi - 8] + itemSize * 2, (int) anchorY[bi - 8]
							+ itemSize);

			currentAngle += 45f;
		}
	}

	/**
	 * Splits by the sign of touchX and by y against the vertical center: non-negative x gives 1
	 * above and 4 at or below, negative x gives 2 above and 3 at or below.
	 */
	private int quadrantOf(float touchX, float touchY) {
		int Y = (int) (touchY - menuDiameter / 2);
		if ((int) touchX >= 0) {
			return Y >= 0 ? 4 : 1;
		} else {
			return Y >= 0 ? 3 : 2;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();
		boolean val = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			postInvalidate();
			mLastX = x;
			mLastY = y;
			downTime = System.currentTimeMillis();
			moveDistance = 0;
			touchIdle = false;
			// A touch during a fling stops it and consumes the event, so children get no DOWN and
			// that tap cannot click an item.
			if (flinging) {
				removeCallbacks(flingTask);
				flinging = false;
				postInvalidate();
				menuListener.onMenuToggled(false);
				return val;
			} else {
				// menuListener must be set before touches arrive, because the touch and fling
				// paths call it directly.
				menuListener.onMenuToggled(false);
				requestLayout();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			touchIdle = false;
			float start = angleOf(mLastX, mLastY);
			float end = angleOf(x, y);

			// Rotation follows the change of angleOf between samples; for x ≥ 0 (quadrants 1 and
			// 4) the difference is added as is, otherwise with its sign flipped.
			if ((quadrantOf(x, y) == 1) || (quadrantOf(x, y) == 4)) {
				currentAngle += end - start;
				moveDistance += end - start;
				menuListener.onRotate(moveDistance);
				if (-0.1 < moveDistance || moveDistance < 0.1) {
					clickEnabled = false;
				}
			} else {

				currentAngle += start - end;
				moveDistance += start - end;
				menuListener.onRotate(moveDistance);
			}
			requestLayout();
			mLastX = x;
			mLastY = y;

			break;
		case MotionEvent.ACTION_UP:
			touchIdle = true;
			clickEnabled = true;
			requestLayout();
			postInvalidate();
			// Degrees per second over the whole gesture, e.g. 60° in 300 ms gives 200, above the
			// default 100.
			float velocity = 1000 * moveDistance
					/ (System.currentTimeMillis() - downTime);
			// A fast release starts a fling and a drag over 3° also ends here; both return without
			// calling super, so the child under the finger gets no UP and no click fires.
			if (Math.abs(velocity) > flingThreshold && !flinging) {
				post(flingTask = new FlingTask(velocity));
				return val;
			} else if (Math.abs(moveDistance) > altitude) { // 屏蔽Action_UP事件
				return val;
			}
			break;
		}
		val = super.dispatchTouchEvent(event);
		return val;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every event keeps the gesture flowing to dispatchTouchEvent after DOWN even
		// where no child takes it.
		return true;
	}

	private float mLastX;
	private float mLastY;

	private long downTime;
	private float moveDistance;
	private boolean flinging;
	private FlingTask flingTask;

	/**
	 * Returns asin((y − r) / hypot(x, y − r)) in degrees, r being half of menuDiameter, so results
	 * lie in −90..90; x is used as given. Example: x 300 and y r + 300 give 45.
	 */
	private float angleOf(float x, float y) {
		double sine = (y - menuDiameter / 2.0);
		double cosine = Math.hypot(x, (y - menuDiameter / 2.0));
		return (float) (Math.asin(sine / cosine) * 180 / Math.PI);
	}

	/**
	 * Returns x unchanged and moves y by multiples of itemGap chosen by angleOf; e.g. with itemGap
	 * 30 and angle 62.5 y grows by 7.5 / 35 × 2.3 × 30 ≈ 14.8.
	 */
	private float[] computeArcPosition(float computedX, float computedY) {
		float computed[] =  new float[] {
				computedX, computedY };
		float angle = angleOf(computedX, computedY);
		if (computedX >= 0) {
			if (angle > 55f) {
				computed[1] = (angle - 55f) / (90f - 55f) * 2.3f * itemGap
						+ computedY;
			}
			if (-57f > angle) {
				computed[1] = computedY
						- (-57f - angle) / (90f - 57f) * 2f * itemGap;
			}
			// Below −80 this replaces the −57 result, adding one more itemGap per 10°.
			if (-80f > angle) {
				computed[1] = computedY
						- (80f - 57f) / (90f - 57f) * 2f * itemGap
						- (-80f - angle) / 10f * 1f * itemGap;
			}
		}

		else {
			if (angle >= 0) {
				if (angle < 55f) {
					float base = computedY - itemGap * 1.3f + 2.5f * itemGap;
					computed[1] = (55f - angle) / 55f * 8f * itemGap + base;
				} else {
					float base = 2.3f * itemGap + computedY;
					computed[1] = (90f - angle) / (90f - 55f) * 3f * itemGap
							+ base;
				}
			} else {
				if (-57f > angle) {
					computed[1] = computedY - itemGap * 1.3f
							- itemGap * 1.1f
							- (angle + 90f) / (90f - 57f) * 4f * itemGap;
				} else {
					computed[1] = computedY - itemGap * 1.3f
							- itemGap * 1.1f - itemGap * 1.1f
							- (angle + 57f) / 57f * 9f * itemGap;
				}
			}
		}
		return computed;
	}

	/**
	 * 惯性滚动任务
	 */
	private class FlingTask implements Runnable {
		private float velocity;

		public FlingTask(float velocity) {
			this.velocity = velocity;
		}

		@Override
		public void run() {
			// A 200 °/s release rotates for 36 steps (about 720 ms at 20 ms each), since 200 /
			// 1.0666^36 falls below 20.
			if ((int) Math.abs(velocity) < 20) {
				flinging = false;
				// 标记是否点击了
				touchIdle = true;
				postInvalidate();// 滚动停止时显示所有图标
				return;
			}
			flinging = true;
			currentAngle += velocity / 20;
			moveDistance += velocity / 20;
			velocity /= 1.0666f;
			// Reposts before notifying, so each run schedules the next one 20 ms later.
			postDelayed(this, 20);
			// 不断改变currentAngle，让其滚动
			menuListener.onRotate(moveDistance);
			requestLayout();
		}
	}

	/**
	 * Rounds half away from zero: 360 dp at density 1.5 gives 540 px.
	 */
	private int dpToPx(int dip) {
		return (int) ((dip >= 0 ? 1 : -1) * 0.5f + dip
				* getContext().getResources().getDisplayMetrics().density);
	}

	/**
	 * 为菜单设置条目
	 * 
	 * @param menuItemIconsRes 图标资源
	 * @param menuTextsRes 文字
	 */
	public void setItems(int[] menuItemIconsRes, String[] menuTextsRes) {
		this.itemIcons = menuItemIconsRes;
		this.itemTexts = menuTextsRes;
		if ((menuItemIconsRes == null) && (menuTextsRes == null)) {
			throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
		}

		// When both arrays are set, itemCount is the shorter length, e.g. 8 icons and 9 texts give
		// 8.
		itemCount = (menuItemIconsRes == null) ? menuTextsRes.length
				: menuItemIconsRes.length;
		if (menuItemIconsRes != null && menuTextsRes != null) {
			itemCount = Math.min(menuItemIconsRes.length, menuTextsRes.length);
		}

		addItemViews();
	}
	private int[] itemIcons;
    private String[] itemTexts;
	public void setMenuItemLayoutId(int itemLayoutId) {
		this.itemLayoutId = itemLayoutId;
	}

	/**
	 * 先添加图标（icons），后添加文字（text），最后添加更新图标
	 */
	private void addItemViews() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		/**
		 * 根据用户设置的参数，初始化view并添加。
		 */
		for (int i = 0; i < itemCount; i++) {
			final int j = i;

			// 创建item布局
			View view = mInflater.inflate(itemLayoutId, this, false);
			final Button mMenuItem = (Button) view
					.findViewById(R.id.id_circle_menu_item_image);

			if (mMenuItem != null) {
				mMenuItem.setVisibility(View.VISIBLE);
				mMenuItem.setBackgroundResource(itemIcons[i]);
				// clickEnabled is read once here, so listeners attached now stay on regardless of
				// later touches.
				if (clickEnabled) {
					mMenuItem.setOnClickListener(new MenuItemClickListener(
							CircleMenuLayout.this, j));
				}

			}
			// 添加view到容器中
			addView(view);

		}
		// 添加文字
		for (int i = 0; i < itemCount; i++) {
			final int j = i;
			// 创建item布局
			View view = mInflater.inflate(R.layout.circle_menu_text, this,
					false);
			final TextView mMenuText = (TextView) view
					.findViewById(R.id.circle_menu_tv);
			if (mMenuText != null) {
				mMenuText.setVisibility(View.VISIBLE);
				mMenuText.setText(itemTexts[i]);
				mMenuText.setOnClickListener(new MenuTextClickListener(
						CircleMenuLayout.this, j));
			}
			// 添加view到容器中
			addView(view);
		}
		// 更新icon
		View updateView = mInflater.inflate(R.layout.circle_menu_update, this,
				false);
		updateIcon = (ImageView) updateView.findViewById(R.id.circle_menu_iv);
		// Shown only with a connected device, the "set_ivUpdate" preference set and a network
		// available; otherwise it keeps the visibility from its layout.
		if (updateIcon != null && DeviceState.isConnected()) {
			if (SpUtils.getBoolean(getContext(),
					"set_ivUpdate") && NetworkUtils.isAvailable(context)) {
				updateIcon.setVisibility(View.VISIBLE);
			}
		}
		// 添加view到容器中
		addView(updateView);
	}

	/**
	 * 获取屏幕宽高中较小的值作为默认尺寸
	 * 
	 * @return
	 */
	private int getDefaultWidth() {
		WindowManager mWm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics mDm = new DisplayMetrics();
		mWm.getDefaultDisplay().getMetrics(mDm);
		return Math.min(mDm.widthPixels, mDm.heightPixels);
	}

	/**
	 * Sets currentAngle absolutely to −rotateDistance and reports that value, then starts a 130
	 * °/s fling unless one is running or flingThreshold is at least 130.
	 */
	public void rotateBy(float rotateDistance) {
		currentAngle = -rotateDistance;
		menuListener.onRotate(currentAngle);
		requestLayout();
		float velocity = 130;
		if (Math.abs(velocity) > flingThreshold && !flinging) {
			post(flingTask = new FlingTask(velocity));
		}
	}

	/**
	 * 显示或隐藏更新图标
	 */
	public void refreshUpdateVisibility() {

		// Any failed condition hides the icon with GONE.
		if (updateIcon != null && DeviceState.isConnected()
				&& SpUtils.getBoolean(getContext(), "set_ivUpdate")
				&& NetworkUtils.isAvailable(context)) {
			updateIcon.setVisibility(View.VISIBLE);
		} else if (updateIcon != null) {
			updateIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 菜单图标点击, 回调 MenuListener.onItemClick
	 */
	private static class MenuItemClickListener implements OnClickListener {
		private final CircleMenuLayout layout;
		private final int position;

		MenuItemClickListener(CircleMenuLayout layout, int position) {
			this.layout = layout;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (layout.menuListener != null) {
				layout.menuListener.onItemClick(v, position);
			}
		}
	}

	/**
	 * 菜单文字点击, 与点击对应图标相同
	 */
	private static class MenuTextClickListener extends MenuItemClickListener {
		MenuTextClickListener(CircleMenuLayout layout, int position) {
			super(layout, position);
		}
	}
}

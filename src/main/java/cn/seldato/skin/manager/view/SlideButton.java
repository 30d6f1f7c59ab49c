/*
 * A two-state slide toggle that draws a background bitmap, a thumb bitmap moving along it and one
 * of two text labels, all driven by a float progress from 0 (unchecked) to 1 (checked). While a
 * finger is down, touch events set the progress directly. On release the gesture is treated as a
 * tap through performClick, or the toggle settles on the side the progress is on through
 * setChecked or animateToChecked. The ObjectAnimator drives the "process" property through
 * setProcess, which clamps and redraws. Bitmaps, sizes and strings load in the constructor, text
 * layouts are built in onMeasure and placed in onSizeChanged, and onDraw relies on that order.
 */
package cn.seldato.skin.manager.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

import com.example.android_skin_loader_lib.R;

import app.skin.manager.core.loader.ToggleStateListener;

/**
 * 自定义拖动开关按钮
 */
public class SlideButton extends CompoundButton {

	/**
	 * Color lookup sets for the labels: checked, enabled and pressed, and the same set with
	 * checked negated.
	 */
	private static int[] STATE_SET_CHECKED = { android.R.attr.state_checked,
			android.R.attr.state_enabled, android.R.attr.state_pressed };
	private static int[] STATE_SET_UNCHECKED = { -android.R.attr.state_checked,
			android.R.attr.state_enabled, android.R.attr.state_pressed };

	private ObjectAnimator animator;
	private Resources resources;
	/**
	 * Milliseconds the thumb takes to glide to an end.
	 */
	public static final int ANIMATION_DURATION = 250;

	public SlideButton(Context context) {
		this(context, null);
	}

	public SlideButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The thumb resource ids fall back to the same mipmap when the attributes are absent;
	 * resources must be assigned before loadBitmaps, which reads the label strings through it.
	 */
	public SlideButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.SlideButton, 0, 0);
		slideOneResId = typedArray.getResourceId(
				R.styleable.SlideButton_slideone, R.mipmap.music_button_phone);
		slideTwoResId = typedArray.getResourceId(
				R.styleable.SlideButton_slidetwo, R.mipmap.music_button_phone);
		typedArray.recycle();
		resources = context.getResources();
		loadBitmaps();
	}

	/**
	 * Stops ancestors from intercepting the rest of this gesture once a touch begins here.
	 */
	private void requestParentDisallowIntercept() {
		final ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * Called from setChecked with the new state, only when the state actually changes.
	 */
	private ToggleStateListener changedListener;

	private Bitmap bitmapTwo;

	private Bitmap bitmapOne;

	private Bitmap backgroundBitmap;

	private TextPaint textPaint;

	private Paint paint;
	private float downX;
	private float downY;
	private float lastTouchX;
	/**
	 * Whole-pixel x of the latest touch, used to place the thumb while dragging and to set
	 * checkedState on release.
	 */
	private int touchX;
	private boolean touching = false;
	/**
	 * Separate flag exposed through isToggleState; touch release, setChecked and setToggleState
	 * write it.
	 */
	private boolean checkedState;
	/**
	 * Longest gesture that still counts as a tap: pressed-state duration plus tap timeout.
	 */
	private int clickTimeout;
	/**
	 * Movement in pixels below which a gesture can still count as a tap.
	 */
	private int touchSlop;
	private RectF backgroundRect;
	private Layout onLayout;
	private Layout offLayout;
	private int thumbWidth;
	private int thumbHeight;
	private int backgroundWidth;
	private int backgroundHeight;
	private RectF onTextRect;
	private RectF offTextRect;
	private CharSequence onText;
	private CharSequence offText;
	private float thumbTop;
	private int checkedTextColor;
	private int uncheckedTextColor;
	private float touchScale;
	// 移动动画的进度，当checked时为1，unchecked为0，处于checked和unchecked之间的过渡状态时，取值0-1
	private float process;
	private int slideOneResId;
	private int slideTwoResId;

	/**
	 * Every size comes from the bitmaps. A 100x40 background with a 40x30 thumb gives thumbTop
	 * (40-30)/2 = 5 and touchScale 100 - 40/2 = 80. The animator starts with a 0-to-0 range;
	 * animateToChecked sets the real range before each run.
	 */
	private void loadBitmaps() {
		bitmapOne = BitmapFactory.decodeResource(getResources(),
				slideOneResId);
		bitmapTwo = BitmapFactory.decodeResource(getResources(),
				slideTwoResId);
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_btn_bg1);
		thumbWidth = bitmapOne.getWidth();
		thumbHeight = bitmapOne.getHeight();
		backgroundWidth = backgroundBitmap.getWidth();
		backgroundHeight = backgroundBitmap.getHeight();
		thumbTop = (backgroundHeight - thumbHeight) / 2;
		touchScale = backgroundWidth - thumbWidth / 2;
		textPaint = getPaint();
		onText = resources.getString(R.string.mode_ear);
		offText = resources.getString(R.string.mode_phone);
		paint = new Paint();
		backgroundRect = new RectF();
		onTextRect = new RectF();
		offTextRect = new RectF();
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		clickTimeout = ViewConfiguration.getPressedStateDuration()
				+ ViewConfiguration.getTapTimeout();
		animator = ObjectAnimator.ofFloat(this, "process", 0f, 0f).setDuration(
				ANIMATION_DURATION);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
	}

	/**
	 * Layout width is the text's desired width rounded up, with the text centered inside it.
	 */
	private Layout createTextLayout(CharSequence text) {
		return new StaticLayout(text, textPaint, (int) Math.ceil(Layout
				.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_CENTER,
				1.0F, 0.0F, false);
	}

	/**
	 * The on-label is centered on the background and shifted left by half a thumb; the off-label
	 * sits at the right edge, inset by backgroundWidth/15. With width 100, thumb 40 and 30-pixel
	 * labels: on left = 35 - 20 = 15, off left = 100 - 30 - 6 = 64.
	 */
	private void updateTextRects() {
		backgroundRect.set(0, 0, backgroundBitmap.getWidth(),
				backgroundBitmap.getHeight());
		// Layouts stay null until the first onMeasure, and their rects are left unset until then.
		if (onLayout != null) {
			float left = backgroundRect.left
					+ (backgroundRect.width() - onLayout.getWidth()) / 2
					- thumbWidth / 2;
			float top = backgroundRect.top
					+ (backgroundRect.height() - onLayout.getHeight()) / 2f;
			onTextRect.set(left, top, left + onLayout.getWidth(),
					top + onLayout.getHeight());
		}
		if (offLayout != null) {
			float left = backgroundRect.right - offLayout.getWidth() - backgroundWidth / 15;
			float top = backgroundRect.top
					+ (backgroundRect.height() - offLayout.getHeight()) / 2f;
			offTextRect.set(left, top, left + offLayout.getWidth(), top
					+ offLayout.getHeight());
		}
	}

	/**
	 * Exactly 0.5 reads as unchecked.
	 */
	private boolean getStatusBasedOnPos() {
		return getProcess() > 0.5F;
	}

	/**
	 * Restarting from the current progress means a reversal in mid-animation continues from where
	 * the thumb is, with no jump.
	 */
	protected void animateToChecked(boolean checked) {
		if (animator == null) {
			process = checked ? 1f : 0f;
			return;
		}

		if (animator.isRunning()) {
			animator.cancel();
		}

		animator.setDuration(ANIMATION_DURATION);

		if (checked) {
			animator.setFloatValues(process, 1f);
		} else {
			animator.setFloatValues(process, 0f);
		}

		animator.start();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// 文字颜色处理
		ColorStateList textColors = getTextColors();
		if (textColors != null) {
			int color = textColors.getDefaultColor();
			checkedTextColor = textColors.getColorForState(STATE_SET_CHECKED,
					color);
			uncheckedTextColor = textColors.getColorForState(
					STATE_SET_UNCHECKED, color);
		}
	}

	public final float getProcess() {
		return process;
	}

	public int getSlideone() {
		return slideOneResId;
	}

	public int getSlidetwo() {
		return slideTwoResId;
	}

	public ToggleStateListener getmChangedListener() {
		return changedListener;
	}

	public boolean isToggleState() {
		return checkedState;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Background first, so the thumb and the label paint over it.
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);

		Layout layout;
		RectF textRect;
		Bitmap bitmapTemp;
		int alpha;
		int textColor;
		int thumbX;

		// 处理切换图片一半透明
		if (getProcess() > 0.5) {
			bitmapTemp = bitmapOne;
		} else {
			bitmapTemp = bitmapTwo;
		}
		float x = 0;
		// Fade factor: 1 at either end, falling linearly to 0 at 0.25 and 0.75, and 0 between
		// them.
		if (getProcess() >= 0.75) {
			x = getProcess() * 4 - 3;
		} else if (getProcess() < 0.25) {
			x = 1 - getProcess() * 4;
		} else {
			x = 0;
		}
		alpha = (int) ((x) * 255);

		paint.setAlpha(alpha);
		// While dragging, the thumb is centered on the finger and clamped to 0..backgroundWidth -
		// thumbWidth.
		if (touching) {
			thumbX = touchX - thumbWidth / 2;
			if (thumbX < 0) {
				thumbX = 0;
			} else if (thumbX > backgroundWidth - thumbWidth) {
				thumbX = backgroundWidth - thumbWidth;
			}
			canvas.drawBitmap(bitmapTemp, thumbX, thumbTop, null);
		} else {
			// Otherwise it tracks the progress across its travel: progress 0.5 with widths 100 and
			// 40 puts it at x 30.
			canvas.drawBitmap(bitmapTemp, getProcess() * (backgroundWidth - thumbWidth), thumbTop, null);
		}

		if (getProcess() > 0.5) {
			layout = onLayout;
		} else {
			layout = offLayout;
		}

		if (getProcess() > 0.5) {
			textRect = onTextRect;
		} else {
			textRect = offTextRect;
		}

		// 处理文字一半透明
		if (layout != null && textRect != null) {
			float x1 = 0;
			// Same fade as the thumb, applied to the label: progress 0.9 gives 0.6, so the alpha
			// is 153.
			if (getProcess() >= 0.75) {
				x1 = getProcess() * 4 - 3;
			} else if (getProcess() < 0.25) {
				x1 = 1 - getProcess() * 4;
			} else {
				x1 = 0;
			}
			alpha = (int) ((x1) * 255);

			if (getProcess() > 0.5) {
				textColor = checkedTextColor;
			} else {
				textColor = uncheckedTextColor;
			}
			// Multiplies the fade into the color's own alpha: label alpha 255 with fade 153 gives
			// 153.
			int color = (alpha * Color.alpha(textColor)) / 255;
			layout.getPaint().setARGB(color, Color.red(textColor),
					Color.green(textColor), Color.blue(textColor));
			// Translate so the layout draws at the rect's corner; save and restore keep that shift
			// out of super.onDraw.
			canvas.save();
			canvas.translate(textRect.left, textRect.top);
			layout.draw(canvas);
			canvas.restore();

		}
		// The superclass draws last, over the custom content.
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Built once; the texts are fixed in the constructor, so later passes reuse these layouts.
		if (onLayout == null && onText != null) {
			onLayout = createTextLayout(onText);
		}

		if (offLayout == null && offText != null) {
			offLayout = createTextLayout(offText);
		}

		// Whatever the specs say, the measured size is replaced by the background bitmap's size.
		setMeasuredDimension(backgroundWidth, backgroundHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The size is fixed, so in practice this runs on the first layout, when the old size is 0.
		if (w != oldw || h != oldh) {
			updateTextRects();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float duration;
		boolean status;
		// Every event is consumed. Down sets the progress from the absolute x, and move adds the
		// change in x divided by backgroundWidth.
		int action = event.getAction();
		float deltaX = event.getX() - downX;
		float deltaY = event.getY() - downY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			touchX = (int) event.getX();
			// A touch at x 40 with touchScale 80 gives progress 0.5.
			setProcess(touchX / touchScale);
			requestParentDisallowIntercept();
			downX = event.getX();
			downY = event.getY();
			lastTouchX = downX;
			setPressed(true);
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = (int) event.getX();
			float currentTouchX = event.getX();
			// Moving 10 pixels right on a 100-wide background adds 0.1, which setProcess clamps to
			// 0..1.
			setProcess(getProcess() + (currentTouchX - lastTouchX)
					/ backgroundWidth);
			lastTouchX = currentTouchX;
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			// Taken from the raw finger position, not from the progress.
			checkedState = touchX > backgroundWidth / 2;
			setPressed(false);
			status = getStatusBasedOnPos();
			duration = event.getEventTime() - event.getDownTime();
			// A short, nearly still gesture is a tap; CompoundButton's performClick toggles the
			// state, which goes through setChecked.
			if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop
					&& duration < clickTimeout) {
				performClick();
			} else if (status != isChecked()) {
				playSoundEffect(SoundEffectConstants.CLICK);
				setChecked(status);
			} else {
				// The thumb was released on its current side: glide back to that end with no state
				// change.
				animateToChecked(status);
			}
			break;
		}
		// Redraw after each event so the thumb follows the finger.
		invalidate();
		return true;
	}

	@Override
	public void setChecked(boolean checked) {
		// Animation and listener run only on a real change; super.setChecked always runs.
		if (isChecked() != checked) {
			checkedState = checked;
			animateToChecked(checked);
			if (changedListener != null) {
				changedListener.onToggleStateChanged(checked);
			}
		}
		super.setChecked(checked);
	}

	/**
	 * Setter used by the animator on each frame; clamps to 0..1 and redraws.
	 */
	public final void setProcess(float process) {
		if (process > 1.0f) {
			process = 1.0f;
		} else if (process < 0.0f) {
			process = 0.0f;
		}
		this.process = process;
		invalidate();
	}

	public void setSlidButtonOne(Drawable bitmap) {
		// Accepts only a BitmapDrawable; any other type fails the cast. The thumb sizes from the
		// constructor are kept.
		bitmapOne = ((BitmapDrawable) bitmap).getBitmap();
	}

	public void setSlidButtonTwo(Drawable bitmapP) {
		bitmapTwo = ((BitmapDrawable) bitmapP).getBitmap();
	}

	public void setSlideone(int slideone) {
		// Only stores the id; the bitmaps decoded in the constructor stay as they are.
		slideOneResId = slideone;
	}

	public void setSlidetwo(int slidetwo) {
		slideTwoResId = slidetwo;
	}

	public void setToggleState(boolean currentState) {
		// Updates only the flag: no animation, redraw or listener call.
		checkedState = currentState;
	}

	public void setmChangedListener(ToggleStateListener mChangedListener) {
		this.changedListener = mChangedListener;
	}
}

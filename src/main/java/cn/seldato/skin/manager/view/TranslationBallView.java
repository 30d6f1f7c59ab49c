/*
 * A three-stop indicator: a line with three ringed white dots at 1/6, 1/2 and 5/6 of the width,
 * and a colored ball with a white halo. setMode animates the ball from the current mode's stop to
 * the new one. A preset method named for the target places ballX at the old stop and sets offset
 * to the distance, and step is offset divided by duration. Each onDraw then posts a Handler
 * message 5 ms later, which adds step and redraws, until frameCount reaches duration.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

/**
 * 自定义进度条
 */
public class TranslationBallView extends View {
	/** 总共三种状况 */
	public enum TranslationMode {
		LOW, MEDIUM, HIGH;
	}

	/**
	 * True while animation frames remain; exposed through isMove.
	 */
	private boolean moving;
	private int circleColor;
	private TranslationMode mode = TranslationMode.MEDIUM;
	private Paint paint;
	private int haloRadius;
	private int ballRadius;
	private int baseRadius;
	private float ballX;
	/**
	 * Distance from the old stop to the target stop, set by the preset methods.
	 */
	private float offset;
	private float step;
	/**
	 * Frames drawn since the last setMode; a new frame is scheduled while this is below duration.
	 */
	private int frameCount;
	private int duration = 10;

	/**
	 * The first draw puts the ball on the current mode's stop; later draws keep the animated
	 * position.
	 */
	private boolean needsInit = true;
	private int lineColor = Color.parseColor("#878787");

	/**
	 * Each message advances the ball by one step; the next message comes from onDraw.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ballX += step;
			postInvalidate();
		}
	};
	private float viewHeight;
	private float viewWidth;

	public TranslationBallView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.CircleView, 0, 0);
		circleColor = typedArray.getColor(
				R.styleable.CircleView_progressColor, Color
						.parseColor("#069adc"));
		typedArray.recycle();
		baseRadius = DensityUtils.dip2px(context, 6);
		ballRadius = baseRadius;
		haloRadius = DensityUtils.dip2px(context, 8);

		paint = new Paint();
		paint.setAntiAlias(true);
	}

	private void drawLayerOne(Canvas canvas) {
	}

	private void drawLayerThree(Canvas canvas) {
	}

	private void drawLayerTwo(Canvas canvas) {
	}

	/**
	 * 预设高速模式各点的位置
	 */
	private void presetHighPositions() {
		switch (mode) {
		case LOW:
			ballX = viewWidth / 6;
			offset = viewWidth / 3 * 2;
			break;
		case MEDIUM:
			ballX = viewWidth / 2;
			offset = viewWidth / 3;
			break;
		case HIGH:
			ballX = viewWidth / 6 * 5;
			offset = 0;
			break;
		}
	}

	/**
	 * 预设低速模式各点的位置
	 */
	private void presetLowPositions() {
		switch (mode) {
		case LOW:
			ballX = viewWidth / 6;
			offset = 0;
			break;
		case MEDIUM:
			ballX = viewWidth / 2;
			offset = -viewWidth / 3;
			break;
		case HIGH:
			ballX = viewWidth / 6 * 5;
			offset = -viewWidth / 3 * 2;
			break;
		}
	}

	/**
	 * 预设中速模式各点的位置
	 */
	private void presetMediumPositions() {
		switch (mode) {
		case LOW:
			ballX = viewWidth / 6;
			offset = viewWidth / 3;
			break;
		case MEDIUM:
			ballX = viewWidth / 2;
			offset = 0;
			break;
		case HIGH:
			ballX = viewWidth / 6 * 5;
			offset = -viewWidth / 3;
			break;
		}
	}

	/**
	 * Must be the last call on this view: the handler is null afterwards, and setMode and
	 * animating draws use it.
	 */
	public void cleanData() {
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public TranslationMode getMode() {
		return mode;
	}

	public boolean isMove() {
		return moving;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setStrokeWidth(1f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(lineColor);
		// Track line at half height; the dots and ball share that y.
		canvas.drawLine(0, viewHeight / 2f, viewWidth, viewHeight / 2f, paint);

		paint.setColor(Color.WHITE);
		canvas.drawCircle(viewWidth / 6, viewHeight / 2f, baseRadius, paint);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2f, baseRadius, paint);
		canvas.drawCircle(viewWidth / 6 * 5, viewHeight / 2f, baseRadius, paint);
		paint.setColor(lineColor);
		paint.setStyle(Paint.Style.STROKE);
		// A one-pixel outline just outside each white dot.
		canvas.drawCircle(viewWidth / 6, viewHeight / 2f, baseRadius + 1, paint);
		canvas.drawCircle(viewWidth / 2, viewHeight / 2f, baseRadius + 1, paint);
		canvas.drawCircle(viewWidth / 6 * 5, viewHeight / 2f, baseRadius + 1,
				paint);

		if (needsInit) {
			needsInit = false;
			switch (mode) {
			case LOW:
				ballX = viewWidth / 6;
				break;
			case MEDIUM:
				ballX = viewWidth / 2;
				break;
			case HIGH:
				ballX = viewWidth / 6 * 5;
				break;
			}
		}
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		// Halo first, then the smaller colored ball on top of it.
		canvas.drawCircle(ballX, viewHeight / 2f, haloRadius, paint);
		paint.setColor(circleColor);
		canvas.drawCircle(ballX, viewHeight / 2f, ballRadius, paint);

		// With duration 10, ten frames are posted 5 ms apart. Before any setMode, step is 0, so
		// these early frames leave the ball in place.
		if (frameCount < duration) {
			moving = true;
			frameCount++;
			handler.sendEmptyMessageDelayed(0, 5);
		} else {
			moving = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public void setDuration(int duration) {
		// Keeps a tenth of the argument as the frame count: 200 gives 20 frames.
		this.duration = duration / 10;
	}

	public void setMode(TranslationMode mode) {
		// Drops pending steps so an unfinished move does not keep stepping after ballX is reset.
		handler.removeCallbacksAndMessages(null);
		switch (mode) {
		case LOW:
			frameCount = 0;
			step = 0;
			presetLowPositions();
			break;
		case MEDIUM:
			frameCount = 0;
			presetMediumPositions();
			break;
		case HIGH:
			frameCount = 0;
			presetHighPositions();
			break;
		}
		// Moving from MEDIUM to HIGH on width 600 with duration 10 gives ballX 300, offset 200 and
		// step 20.
		step = offset / duration;
		// Assigned after the presets because they read the old mode from this field.
		this.mode = mode;
		postInvalidate();
	}
}

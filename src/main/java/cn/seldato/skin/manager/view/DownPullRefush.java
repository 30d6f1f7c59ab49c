/*
 * Draws a pull-down refresh header: a light background, a coloured band whose height follows the
 * measured view height, and either a fading, rotating refresh bitmap or a centred result message.
 * onMeasure derives the thresholds from the measured height and a fixed 170dp base height. onDraw
 * hands off to drawProgress, which reads those thresholds together with the origin height and
 * result text set by the setters. It also reads the rotation angle, which a Timer advances between
 * animationStart and aniamtionEnd. isRefush compares the current height against the trigger
 * threshold.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DownPullRefush extends View {
	/**
	 * refushThreshold and refreshHeight are recomputed on every measure; orginHeight comes only
	 * from setOrginHeidth and stays 0 until it is called.
	 */
	private int refushThreshold, refreshHeight, orginHeight;// 各阶段的高度
	private static final int stateIdle = 0x0, stateReady = 0x01, stateRefreshing = 0x02, stateDone = 0x03;
	private int viewWidth, maxHeight/* 最大高度 */;
	private Paint paint, bitmapPaint;
	private int viewHeight, progressColor;
	private Path path;
	private Context context;
	private float positionRatio;
	private int baseHeight;
	private String resultText;
	private int status = stateIdle;
	/**
	 * Holds 0, 30, 60 or 90. It is written on the Timer thread and read during drawing.
	 */
	private int rotateAngle;


	public DownPullRefush(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Takes the band colour from the CircleView styleable, falling back to the default, and
		// recycles the TypedArray right away.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
		progressColor = a.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#069adc"));
		a.recycle();

		// Up to this height the band grows one-to-one with the view; beyond it the band grows at a
		// third of the rate.
		baseHeight = DensityUtils.dip2px(context, 170);
		positionRatio = 0.5f;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(progressColor);
		path = new Path();
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
	}

	private void drawProgress(Canvas canvas) {
		paint.setColor(Color.parseColor("#f4f4f4"));
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
		// Example: with baseHeight 510px and viewHeight 660, the band is 510 + 150/3 = 560px tall;
		// below 510 it simply equals viewHeight.
		int isr = viewHeight >= baseHeight ? baseHeight + (viewHeight - baseHeight) / 3 : viewHeight;
		paint.setColor(progressColor);
		canvas.drawRect(0, 0, viewWidth, isr, paint);
		if (viewHeight > orginHeight) {
			// The alpha rises linearly from orginHeight to refreshHeight and is clamped to 255.
			// With origin 300, refresh 500 and height 400, it is 0.5 × 255 = 127.
			int amp = (int) ((float) (viewHeight - orginHeight) / (refreshHeight - orginHeight) * 255);
			if (amp > 255)
				amp = 255;
			bitmapPaint.setAlpha(amp);
			// The bitmap is decoded again on every frame and recycled at the end of this branch.
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.refush);
			Matrix m = new Matrix();
			m.reset();
			float oy;
			// The angles 0 and 90 get an extra downward offset of half the bitmap height minus
			// 2dp; 30 and 60 get none.
			if (rotateAngle == 90 || rotateAngle == 0) {
				oy = (bm.getHeight() / 2 - DensityUtils.dip2px(context, 2));
			} else {
				oy = 0;
			}
			// A non-null result replaces the spinning icon with text at the same fading alpha.
			if (resultText != null) {
				paint.setColor(Color.parseColor("#efc852"));
				Rect rect = new Rect();
				paint.setTextSize(bm.getHeight());
				paint.getTextBounds(resultText, 0, resultText.length(), rect);
				paint.setAlpha(amp);
				TextPaint textPaint = new TextPaint();
				textPaint.setAlpha(amp);
				textPaint.setColor(Color.parseColor("#efc852"));
				textPaint.setStyle(Paint.Style.FILL);
				// The bounds measured here give the text height used for the vertical offset
				// below.
				textPaint.setTextSize(bm.getHeight());// 文字大小等于图片的高度
				canvas.save();
				// The layout spans the full canvas width, which centres the text horizontally.
				// save/restore undo the translate.
				StaticLayout myStaticLayout = new StaticLayout(resultText, textPaint, canvas.getWidth(),
						Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
				canvas.translate(0, (viewHeight - baseHeight) / 3 + rect.height() / 2);
				myStaticLayout.draw(canvas);
				canvas.restore();
			} else {
				// The bitmap is rotated about its centre into a new bitmap. For 30 or 60 degrees
				// that copy is larger, so x subtracts half of the rotated width to keep it centred
				// at positionRatio × width.
				m.postRotate(rotateAngle, bm.getWidth() / 2, bm.getHeight() / 2);
				Bitmap map = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
				canvas.drawBitmap(map, positionRatio * viewWidth - map.getWidth() / 2,
						(viewHeight - baseHeight) / 3 + map.getHeight() / 2 + oy - DensityUtils.dip2px(context, 20),
						bitmapPaint);
			}
			bm.recycle();
		}
		paint.setColor(progressColor);
		canvas.drawRect(0, isr, viewWidth, isr + (viewHeight - baseHeight), paint);
	}

	/**
	 * Cancels the timer and clears the field, because a cancelled java.util.Timer cannot schedule
	 * again; the next animationStart creates a fresh one.
	 */
	public void aniamtionEnd() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private Timer timer;

	public void animationStart() {
		if (timer == null)
			timer = new Timer();
		// The task runs at once and then every 100ms on the Timer's background thread, which is
		// why it calls postInvalidate rather than invalidate.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				rotateAngle = rotateAngle + 30;
				// The angle steps 30, 60, 90; the next step reaches 120 and wraps to 0.
				rotateAngle = rotateAngle > 90 ? 0 : rotateAngle;
				postInvalidate();
			}
		}, 0, 100);
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getRefreshHeight() {
		return refreshHeight;
	}

	public boolean isRefush() {
		// True only when the height is strictly above refushThreshold.
		return viewHeight > refushThreshold ? true : false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawProgress(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		maxHeight = viewHeight + DensityUtils.dip2px(context, 100);// 放手最大高度
		// This is the same band height as in drawProgress. Example: height 660 and base 510 give
		// 560. The trigger is 50dp above it and the resting refresh height is 30dp above it.
		int threshold = baseHeight + (viewHeight - baseHeight) / 3;
		refushThreshold = threshold + DensityUtils.dip2px(context, 50);// 刷新的阀值高度
		refreshHeight = threshold + DensityUtils.dip2px(context, 30);// 刷新时候的高度
	}

	public void setInitColor(int colorReturnInt) {
		// The paint colour is reassigned from this field on each draw, so the change appears at
		// the next redraw.
		progressColor = colorReturnInt;
	}

	public void setOrginHeidth(int orginHeidth) {
		orginHeight = orginHeidth;
	}

	public void setResult(String string) {
		resultText = string;
	}

	public void setStetus(int stuts) {
		status = stuts;
	}
}

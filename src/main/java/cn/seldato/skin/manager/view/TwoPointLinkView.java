/*
 * Draws two filled dots joined by a dashed vertical line, in one color taken from the CircleView
 * progressColor attribute or from setColor. The radius is half the measured width. The dot centers
 * sit 2r from the top and bottom, and the dashes run from 3r to height - 3r.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

public class TwoPointLinkView extends View {
	
	private int viewHeight;
	private int viewWidth;
	private int lineColor;
	private Paint paint;
	private int radius;
	
	public TwoPointLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView,0,0);
		lineColor = typedArray.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#069adc"));
		typedArray.recycle();
		radius = DensityUtils.dip2px(context, 10);
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	public void setColor(int lineColor) {
		// No redraw here; the new color shows on the next draw.
		this.lineColor = lineColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Cleared on each draw because the dash effect set below stays on the shared paint and
		// would affect the dots.
		paint.setPathEffect(null);
		// Replaces the 10dp constructor value. A 20-pixel width gives r 10, dots at y 20 and
		// height - 20, and dashes from 30 to height - 30.
		radius = viewWidth/2;
		
		paint.setColor(lineColor);
		canvas.drawCircle(radius, radius*2, radius, paint);
		canvas.drawCircle(radius, viewHeight-radius*2, radius, paint);
		
		paint.setStyle(Paint.Style.STROKE);
		
		// Dashes of 5 pixels on and 5 off, starting at phase 1.
		DashPathEffect mEffects = new DashPathEffect(new float[]{5,5,5,5}, 1);
		paint.setPathEffect(mEffects);
		Path path = new Path();
		
		path.moveTo(radius, radius*3);
		
		path.lineTo(radius, viewHeight-radius*3);
		
		canvas.drawPath(path, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}
}

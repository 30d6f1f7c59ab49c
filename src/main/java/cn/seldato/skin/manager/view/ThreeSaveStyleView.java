/*
 * Draws a horizontal usage bar: border lines at the top and bottom, a filled rect from the left
 * covering the used share (max - free)/max, and a text label. When free exceeds used, the label is
 * centered over the free part in the bar color; otherwise it is centered over the filled part in
 * white. Callers set values through the setters and then call draw to post a redraw, and onDraw
 * reads the size stored by onMeasure.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ThreeSaveStyleView extends View{
	/**
	 * Copied from the measured size; onDraw reads these.
	 */
	private float viewHeight;
	private float viewWidth;
	private Paint paint = new Paint();
	private int firstColor;
	private int secondColor;
	private int thirdColor;
	private int emptyColor = Color.WHITE;

	private float employ; //已使用
	private float free; //剩余
	private String drawText="300M/1500M"; 
	/**
	 * Starts at 1 so the ratios in onDraw are defined before setMax is called.
	 */
	private float max=1f;
	
	/**
	 * Colors come from the ScrollCircleColorChange attributes, with fallbacks.
	 */
	public ThreeSaveStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextSize(DensityUtils.dip2px(context, 8));
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.ScrollCircleColorChange, 0, 0);
		firstColor = typedArray.getColor(R.styleable.ScrollCircleColorChange_firstColor, Color.parseColor("#069adc"));
		secondColor = typedArray.getColor(R.styleable.ScrollCircleColorChange_secondColor, Color.parseColor("#67c1ea"));
		thirdColor = typedArray.getColor(R.styleable.ScrollCircleColorChange_thirdColor, Color.parseColor("#dedede"));
		typedArray.recycle();
	}
	
	/**
	 * The setters do not redraw; postInvalidate lets this be called from any thread.
	 */
	public void draw() {
		// 更新View
		postInvalidate();
	}
	
	private boolean isHalfExceeded(float free2, float employ2) {
		return free2 > employ2 - free2;
	}
	
	private boolean isFreeGreater(float free2, float employ2) {
		return free2 > employ2 ;
	}
	
	public int getFirstColor() {
		return firstColor;
	}

	public int getSecondColor() {
		return secondColor;
	}

	public int getThreeColor() {
		return thirdColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStrokeWidth(2);
		paint.setColor(firstColor);
		canvas.drawLine(0, 0, viewWidth, 0, paint);
		canvas.drawLine(0, viewHeight, viewWidth, viewHeight, paint);
		
		float hight = viewHeight;
		
		float y = hight - 4;
		
		// With FILL_AND_STROKE, half of this stroke, the view height, widens the filled rect on
		// every side.
		paint.setStrokeWidth(2 * hight);
		
		paint.setColor(firstColor);
		
		// Right edge of the used part: free 1200 of max 1500 on a 500-pixel view gives 500 * 0.2 =
		// 100.
		Rect drawRect3 = new Rect(0, 2, (int) ( viewWidth * ( (max-free)/max ) ) , (int)y);
		canvas.drawRect(drawRect3, paint);
		
		Rect textBound = new Rect();
		paint.setStrokeWidth(1f);
		paint.getTextBounds(drawText, 0, drawText.length(), textBound);
		float freeWidth = free/max*viewWidth;
		// The free part runs from here to the right edge, so this equals the bar's end.
		float startShowInfoPosition = viewWidth-freeWidth;
		// Free 1200 against used 300 on 500 pixels centers the label at 100 + 200 = 300, less half
		// the text width.
		if (isFreeGreater(free,max-free)) {
			paint.setColor(firstColor);
			// The baseline (y + text height) / 2 roughly centers the text vertically.
			canvas.drawText(drawText,freeWidth/2f+startShowInfoPosition-textBound.width()/2, (y+textBound.height())/2f, paint);
		}else {
			paint.setColor(emptyColor);
			// White so the label stands out on the filled bar.
			canvas.drawText(drawText,(startShowInfoPosition)/2f-textBound.width()/2, (y+textBound.height())/2f, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}
	
	public void setDrawText(String drawText) {
		this.drawText = drawText;
	}

	public void setEmploy(long employ) {
		this.employ = employ;
	}

	public void setFirstColor(int firstColor) {
		this.firstColor = firstColor;
	}

	public void setFree(long free) {
		this.free = free;
	}

	public void setMax(long max) {
		this.max = max;
	}

	public void setSecondColor(int secondColor) {
		this.secondColor = secondColor;
	}

	public void setThreeColor(int thirdColor) {
		this.thirdColor = thirdColor;
	}
	
	private float maxOfThree(float free2, float employ2, float max2) {
		float freeMax = free2>employ2?free2:employ2;
		freeMax = freeMax>max2?freeMax:max2;
		return freeMax;
	}

	/**
	 * Percentage rounded to two decimals, e.g. 300 of 1500 gives 20. It is formatted with US
	 * number symbols and parsed back; any parse failure returns 0.
	 */
	private float calculatePercent(float free2,float max2){
		float imm = free2/1000;
		float imm2 = max2/1000;
		try {
			NumberFormat nt = NumberFormat.getInstance(Locale.US);
			nt.setMaximumFractionDigits(2);
			return Float.valueOf(nt.format(imm/imm2*100));
		} catch (Exception e) {
			e.printStackTrace();
			return 0f;
		}
	}
}

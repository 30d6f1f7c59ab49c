/*
 * Draws four vertical bars that bounce up and down while the view is selected, like a small
 * equaliser icon. onMeasure sets the bar width and starting heights. onDraw paints the bars and,
 * when selected, queues one handler message 100 ms later. The handler moves every bar top by 10
 * pixels and invalidates, which runs onDraw again, so the loop continues until setSelect or
 * viewDestory clears the queue. setSelect switches the paint colour and, on deselect, restores the
 * starting heights.
 */
package cn.seldato.skin.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.skin.res.R;

public class BeatnoteView extends View {
	
	private Paint paint;
	private int cellWidth;
	private int unselectedColor;
	private int selectColor;
	private int whiteColor;
	private int viewHeight;
	private int[] barTops;
	private boolean[] barGoingUp;
	private boolean isSelect;
	/**
	 * Each message is one animation step. A true flag moves the top down by 10 (a shorter bar)
	 * until it reaches two thirds of the height. The bar then grows back until its top is clamped
	 * at 0, which is full height.
	 */
	@SuppressLint("HandlerLeak")
	private Handler animHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			for(int i=0;i<barTops.length;i++){
				if(barGoingUp[i]){
					barTops[i] += 10;
					if(barTops[i] >= viewHeight/3*2){
						barGoingUp[i] = false;
					}
				}else{
					barTops[i] -= 10;
					if(barTops[i] <= 0){
						barTops[i] = 0;
						barGoingUp[i] = true;
					}
				}
			}
			postInvalidate();
		}
	};

	public BeatnoteView(Context context, AttributeSet attrs){
		super(context, attrs);

		unselectedColor = Color.parseColor("#565656");
		whiteColor = Color.WHITE;
		
		paint = new Paint();
		paint.setColor(unselectedColor);
        paint.setAntiAlias(true);

		// The selected colour comes from the progressColor attribute of the CircleView styleable,
		// with a blue default. The TypedArray must be recycled once it has been read.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
		selectColor = a.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#069adc"));
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		// The content width is split into ten cells, and the bars sit in cells 0, 3, 6 and 9.
		// Example: a width of 100 gives a cell of 10 and bar centres at x 5, 35, 65 and 95.
		cellWidth = viewWidth/10;

		viewHeight = getMeasuredHeight();
		barTops = new int[]{viewHeight/3*2, 0, viewHeight/3, viewHeight/3*2};
		barGoingUp = new boolean[]{false, true, false, false};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		paint.setStrokeWidth(cellWidth);
		for(int i=0;i<4;i++){
			canvas.drawLine(cellWidth*3*i+cellWidth/2, viewHeight, cellWidth*3*i+cellWidth/2, barTops[i], paint);
		}
		
		if(isSelect()){
			// Clearing first keeps at most one pending tick, even when onDraw runs for other
			// reasons.
			animHandler.removeCallbacksAndMessages(null);
			animHandler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		if(animHandler != null){
			animHandler.removeCallbacksAndMessages(null);
		}
		
		this.isSelect = isSelect;
		if(isSelect()){
			paint.setColor(selectColor);
		}else{
			paint.setColor(unselectedColor);
			// Before the first measure viewHeight is 0, so this reset sets every top to 0.
			barTops = new int[]{viewHeight/3*2, 0, viewHeight/3, viewHeight/3*2};
			barGoingUp = new boolean[]{false, true, false, false};
		}
		
		postInvalidate();
	}

	public int getSelectColor() {
		return selectColor;
	}

	public void setSelectColor(int selectColor) {
		this.selectColor = selectColor;
	}

	public void viewDestory(){
		// Removes pending ticks and releases the handler so that no further steps are posted from
		// here.
		animHandler.removeCallbacksAndMessages(null);
		animHandler = null;
		System.gc();
	}
}

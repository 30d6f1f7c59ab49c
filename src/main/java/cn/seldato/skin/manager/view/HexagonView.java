/*
 * Draws a pie-style progress indicator: a light grey circle with a filled wedge that starts at
 * startDegree and sweeps currentDegree degrees. The sweep animates toward targetDegree in steps of
 * 5 and then 1, requesting redraws as it goes. onMeasure records the size inside the padding and
 * builds six hexagon vertices, and findEdgePoints and intersect map angles to those edges as in
 * the point view. setDrgee sets the target sweep and setStartDraee rotates where the wedge begins.
 */
package cn.seldato.skin.manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;

public class HexagonView extends View {
	private ArrayList<Point> vertices;
	private Paint paint;
	/**
	 * Canvas arc angles run clockwise from three o'clock, so the default startDegree of 270 starts
	 * the wedge at the top.
	 */
	private int viewHeight, viewWidth, progressColor, strokeWidth, currentDegree = 0, targetDegree = 203, startDegree = 270;

	public HexagonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
		progressColor = a.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#fee182"));
		a.recycle();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.STROKE);
		strokeWidth = DensityUtils.dip2px(context, 5);
		paint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Vertex i sits at 30 + 60i degrees; each 60-degree band selects the edge between its two
	 * neighbouring vertices, and every angle from 210 up selects edge 3–4.
	 */
	private Point[] findEdgePoints(int drgee) {
		Point[] points = new Point[2];
		if (drgee >= -90 && drgee < -30) {
			points[0] = vertices.get(4);
			points[1] = vertices.get(5);
		} else if (drgee >= -30 && drgee < 30) {
			points[0] = vertices.get(5);
			points[1] = vertices.get(0);
		} else if (drgee >= 30 && drgee < 90) {
			points[0] = vertices.get(0);
			points[1] = vertices.get(1);
		} else if (drgee >= 90 && drgee < 150) {
			points[0] = vertices.get(1);
			points[1] = vertices.get(2);
		} else if (drgee >= 150 && drgee < 210) {
			points[0] = vertices.get(2);
			points[1] = vertices.get(3);
		} else if (drgee >= 210) {
			points[0] = vertices.get(3);
			points[1] = vertices.get(4);
		}
		return points;
	}

	private Point intersect(Point p1, Point p2, Point p3, Point p4) {
		// This intersects the line p1–p2 with the line p3–p4 using determinants. Example: y=5 and
		// x=3 meet at (3,5).
		double d = (p2.x - p1.x) * (p3.y - p4.y) - (p4.x - p3.x) * (p1.y - p2.y);

		int a1 = p3.y * p4.x - p3.x * p4.y;
		int a2 = p1.y * p2.x - p1.x * p2.y;

		int x = (int) ((a1 * (p2.x - p1.x) - a2 * (p4.x - p3.x)) / d);
		int y = (int) ((a2 * (p3.y - p4.y) - a1 * (p1.y - p2.y)) / d);
		return new Point(x, y);
	}

	private double toRadians(int drgee) {
		return Math.PI * drgee / 180.0;
	}

	public void viewDestory() {
	}

	public int getDrgee() {
		// Returns the animated sweep, which can lag behind the value last passed to setDrgee.
		return currentDegree;
	}

	public int getStartDraee() {
		return startDegree;
	}

	public void setStartDrgee(int drg) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The diameter equals the content height, and the width is not used here.
		float radius = viewHeight / 2;
		float centerX = getPaddingLeft() + radius;
		float centerY = getPaddingTop() + radius;
		/**绘制视图背景*/
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#f4f4f4"));
		canvas.drawCircle(centerX, centerY, radius, paint);
		/**绘制角度*/
		paint.setColor(progressColor);
		// useCenter=true closes the sweep through the centre, so the fill is a wedge over the
		// padded bounds.
		canvas.drawArc(new RectF(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(),
				getMeasuredHeight() - getPaddingBottom()), startDegree, currentDegree, true, paint);
		// From 0 toward 203: 40 steps of 5 reach 200, then single steps finish it.
		if (targetDegree - currentDegree > 5)
			currentDegree += 5;
		else if (targetDegree > currentDegree)
			++currentDegree;
		else if (targetDegree - currentDegree <= 0) {
			// Reaching or passing the target snaps the sweep to exactly the target.
			currentDegree = targetDegree;
			postInvalidate();
		}
		if (currentDegree > 360) {
			// The sweep is capped at a full circle.
			currentDegree = 360;
		}
		if (currentDegree <= targetDegree)
			invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Unlike HexagonPointView, these sizes exclude the padding on both axes.
		viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		vertices = new ArrayList<Point>();
		float radius = viewHeight / 2;
		float centerX = getPaddingLeft() + radius;
		float centerY = getPaddingTop() + radius;
		vertices.add(new Point((int) (centerX + radius * Math.cos(toRadians(30))),
				(int) (centerY + radius * Math.sin(toRadians(30)))));
		vertices.add(new Point((int) (centerX + radius * Math.cos(toRadians(90))),
				(int) (centerY + radius * Math.sin(toRadians(90)))));
		vertices.add(new Point((int) (centerX + radius * Math.cos(toRadians(150))),
				(int) (centerY + radius * Math.sin(toRadians(150)))));
		vertices.add(new Point((int) (centerX + radius * Math.cos(toRadians(210))),
				(int) (centerY + radius * Math.sin(toRadians(210)))));
		vertices.add(new Point((int) (centerX + radius * Math.cos(toRadians(270))),
				(int) (centerY + radius * Math.sin(toRadians(270)))));
		vertices.add(new Point((int) (centerX + radius * Math.cos(toRadians(330))),
				(int) (centerY + radius * Math.sin(toRadians(330)))));
	}

	public void setDrgee(int drg) {
		// Only the target changes; onDraw animates from the current sweep.
		this.targetDegree = drg;
		if (currentDegree != targetDegree) {
			postInvalidate();
		}
	}

	public void setInitColor(int initColor) {
		this.progressColor = initColor;
	}

	public void setStartDraee(int startDraee) {
		// Rotates the wedge's start angle and redraws; the sweep stays the same.
		this.startDegree = startDraee;
		postInvalidate();
	}
}

/*
 * Draws a single dot that travels around a hexagon inscribed in the view's circle, moving from a
 * current angle toward a target angle. onMeasure places six vertices at 30°, 90° … 330° around a
 * centre taken from the padding and measured height. onDraw picks the edge for the offset angle
 * and intersects it with the ray from the centre at the current angle to place the dot. It then
 * steps the angle toward the target and invalidates itself until it gets there. setDrgee moves the
 * target; setStartDrgee changes the offset used when picking the edge.
 */
package cn.seldato.skin.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.example.android_skin_loader_lib.R;

import com.mitenia.utils.DensityUtils;

import java.util.ArrayList;

public class HexagonPointView extends View {
	private ArrayList<Point> vertices;
	private Paint paint;
	/**
	 * Angles are in degrees. currentDegree animates upward from 0, targetDegree defaults to 203,
	 * and startDegree is added to currentDegree only when choosing the edge.
	 */
	private int viewHeight, viewWidth, progressColor, strokeWidth, currentDegree = 0, targetDegree = 203, startDegree = -90;
	private Path path;

	public HexagonPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, 0, 0);
		progressColor = a.getColor(R.styleable.CircleView_progressColor, Color.parseColor("#069adc"));
		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.STROKE);
		strokeWidth = DensityUtils.dip2px(context, 6);
		paint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Vertex i sits at 30 + 60i degrees, so each 60-degree band maps to the edge between two
	 * neighbouring vertices. For example, -60 (the same as 300) gives vertices 4 (270°) and 5
	 * (330°). Every angle from 210 upward maps to edge 3–4.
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
		// This is a line–line intersection by determinants: p1–p2 and p3–p4 are two infinite
		// lines. Example: y=5 through (0,5),(10,5) and x=3 through (3,0),(3,10) give d=-100,
		// a1=-30 and a2=50, so x=-300/-100=3 and y=-500/-100=5.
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

	public int getStartDrgee() {
		return startDegree;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius uses the height minus the horizontal padding, and the centre is shifted by
		// the left and top padding.
		float radius = (viewHeight - getPaddingLeft() - getPaddingRight()) / 2;
		float centerX = getPaddingLeft() + radius;
		float centerY = getPaddingTop() + radius;
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(progressColor);
		/**角度对应的边*/
		Point[] points = findEdgePoints(currentDegree + startDegree);
		Point p1 = points[0];
		Point p2 = points[1];
		Point p3 = new Point((int) centerX, (int) centerY);
		// The ray end lies on the circle with 0 at the top, because y grows downward. At
		// currentDegree 0 it is (cx, cy - r).
		Point p4 = new Point((int) (centerX + radius * Math.cos(toRadians(currentDegree - 90))),
				(int) (centerY + radius * Math.sin(toRadians(currentDegree - 90))));
		Point intersetion = intersect(p1, p2, p3, p4);
		paint.setStyle(Paint.Style.FILL);
		// At 0 and 360 no dot is drawn.
		if (currentDegree != 0 && currentDegree != 360) {
			canvas.drawCircle(intersetion.x, intersetion.y, strokeWidth, paint);
		}
		
		// The angle moves by 5 while more than 5 remains, then by 1, and snaps back if it
		// overshoots. From 0 to 203 that is 40 steps to 200, then 3 single steps.
		if (targetDegree - currentDegree > 5)
			currentDegree += 5;
		else if (targetDegree > currentDegree)
			currentDegree += 1;
		else if (targetDegree - currentDegree < 0) {
			currentDegree = targetDegree;
			postInvalidate();
		}
		if (currentDegree > 360) {
			currentDegree = 365;
		}
		// Each frame requests the next frame until the target is reached.
		if (currentDegree < targetDegree) {
			invalidate();
		}
	}

	/**在测量时创建六边形的顶点*/
	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		// The vertex list is rebuilt on every measure, in the index order findEdgePoints relies
		// on; 90° is the bottom vertex because y points down.
		vertices = new ArrayList<Point>();
		float radius = (viewHeight - getPaddingLeft() - getPaddingRight()) / 2;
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
		// The animation continues from the current angle rather than restarting. postInvalidate
		// allows this to be called from any thread.
		this.targetDegree = drg;
		if (currentDegree != targetDegree) {
			postInvalidate();
		}
	}

	public void setInitColor(int initColor) {
		this.progressColor = initColor;
	}

	public void setStartDrgee(int startDrgee) {
		// This only changes which edge onDraw intersects; the ray angle does not depend on it.
		this.startDegree = startDrgee;
		postInvalidate();
	}
}

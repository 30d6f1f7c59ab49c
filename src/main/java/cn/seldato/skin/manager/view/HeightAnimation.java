/*
 * Animates a view's layout height from the height it has at construction to a target over 500 ms
 * with an overshoot curve, writing each frame's interpolated height into its layout params and
 * requesting layout; the view should already be laid out, since an unmeasured view reports height
 * 0.
 */
package cn.seldato.skin.manager.view;

import android.animation.IntEvaluator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation
{

	private View targetView ;//目标控件
	private int startHeight;//开始高度
	private int targetHeight;//目标高度

	/**
	 *
	 * @param imageView 目标控件
	 * @param tragetHeight 目标高度
	 */
	public HeightAnimation(View imageView, int tragetHeight)
	{
		targetView = imageView;
		startHeight = imageView.getHeight();
		targetHeight = tragetHeight;
		setDuration(500);
		setInterpolator(new OvershootInterpolator());
		System.out.println("构造函数被调用了");
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// IntEvaluator gives (int)(start + fraction * (target - start)); the overshoot fraction
		// briefly exceeds 1, so start 100 and target 200 at fraction 1.1 gives 210.
		Integer midHeight = new IntEvaluator().evaluate(interpolatedTime, startHeight, targetHeight);
		System.out.println(startHeight);
		targetView.getLayoutParams().height = midHeight;

		targetView.requestLayout();


	}

}

/*
 * Drives a WaveView with three property animations played together: a repeating sideways shift of
 * the wave path, a single rise of the water level, and a repeating swell of the amplitude. The set
 * is built once in the constructor. start makes the wave visible and runs the set, and cancel ends
 * it.
 */
package app.device.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import cn.seldato.skin.manager.view.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
        setupAnimators();
    }

    private void setupAnimators() {
        List<Animator> animators = new ArrayList<Animator>();
        // 波形的动画，path整体横向平移，达到波形运动的效果
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        // ObjectAnimator finds the setter from the property name, so WaveView must expose
        // setWaveShiftRatio(float). The shift then loops forever, one linear 0-to-1 pass every
        // 2000 ms.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // 水位线的动画变化，从无到有，达到水波上涨的效果
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.7f);
        // Runs once, from 0 to 0.7 over 10 s. It is fast at first and slows near the top, then
        // holds 0.7 because it does not repeat.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // 振幅的动画变化，从小到大，达到如打开瓶盖后，汽水泛起泡沫的效果
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.02f);
        // With REVERSE, each 6 s pass alternates direction, rising from 0.0001 to 0.02 and falling
        // back, instead of jumping to the start.
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(6000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);
        animatorSet = new AnimatorSet();
        // All three animations start at the same moment.
        animatorSet.playTogether(animators);
    }

    public void cancel(){
        if (animatorSet!= null){
            // Calling end() moves the animations to their end values instead of freezing them
            // where they are.
            animatorSet.end();
        }
    }

    public void start(){
        // Wave display is switched on before the animations begin.
        waveView.setShowWave(true);
        if(animatorSet != null){
            animatorSet.start();
        }
    }


}

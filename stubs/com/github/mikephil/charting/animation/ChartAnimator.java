/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Runs a chart's build-up animation: phaseY goes from 0 to 1 and the chart redraws on each step. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                listener.onAnimationUpdate(animation);
            }
        });
        phaseY = 0f;
        animator.start();
    }
}

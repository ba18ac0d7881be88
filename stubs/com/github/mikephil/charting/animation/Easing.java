/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            if (t < 1f) return 0.5f * t * t;
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    };
}

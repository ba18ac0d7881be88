/* Stand-in for the old Android support library's ViewPropertyAnimatorCompat (com.android.support:support-v4
 * is not served by Maven Central): the served AHBottomNavigation AAR slides the bar with it. It drives the
 * view's own ViewPropertyAnimator. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Holds the view strongly and offers only these calls; the library's class keeps a weak reference
 * and also has alpha, setListener and more.
 */
public final class ViewPropertyAnimatorCompat {

    private final View view;
    private final ViewPropertyAnimator animator;

    ViewPropertyAnimatorCompat(View view) {
        this.view = view;
        this.animator = view.animate();
    }

    public ViewPropertyAnimatorCompat setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewPropertyAnimatorCompat setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public ViewPropertyAnimatorCompat translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public ViewPropertyAnimatorCompat setUpdateListener(final ViewPropertyAnimatorUpdateListener listener) {
        animator.setUpdateListener(listener == null ? null : animation -> listener.onAnimationUpdate(view));
        return this;
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}

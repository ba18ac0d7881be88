/* Stand-in for the old Android support library's ViewCompat (com.android.support:support-v4 is not served
 * by Maven Central): the served AHBottomNavigation AAR sets elevation and animates the bar with it. */
package android.support.v4.view;

import android.view.View;

/**
 * Only two of the library class's many helpers.
 */
public final class ViewCompat {

    private ViewCompat() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}

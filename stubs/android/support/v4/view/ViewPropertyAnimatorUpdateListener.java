/* Stand-in for the old Android support library's ViewPropertyAnimatorUpdateListener (com.android.support:support-v4
 * is not served by Maven Central): the served AHBottomNavigation AAR implements it. */
package android.support.v4.view;

import android.view.View;

public interface ViewPropertyAnimatorUpdateListener {
    void onAnimationUpdate(View view);
}

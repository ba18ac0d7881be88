/* Stand-in for the old Android support library's LinearOutSlowInInterpolator (com.android.support:support-v4
 * is not served by Maven Central): the served AHBottomNavigation AAR animates with it; it is androidx's. */
package android.support.v4.view.animation;

public class LinearOutSlowInInterpolator extends androidx.interpolator.view.animation.LinearOutSlowInInterpolator {
}

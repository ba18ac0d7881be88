/* Stand-in for the old Android support library's WindowInsetsCompat (com.android.support:support-v4 is not
 * served by Maven Central): the served AHBottomNavigation AAR passes it through a Behavior unchanged. */
package android.support.v4.view;

public class WindowInsetsCompat {
}

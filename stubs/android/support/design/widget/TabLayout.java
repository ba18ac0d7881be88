/* Stand-in for the old Android support library's TabLayout (com.android.support:design is not served by
 * Maven Central): the served AHBottomNavigation AAR looks one up by id to move it with the bar. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * No tab methods, unlike the library's TabLayout.
 */
public class TabLayout extends HorizontalScrollView {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

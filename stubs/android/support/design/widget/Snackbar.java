/* Stand-in for the old Android support library's Snackbar (com.android.support:design is not served by
 * Maven Central): the served AHBottomNavigation AAR only checks whether a view is its layout. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * No make or show, unlike the library's Snackbar.
 */
public final class Snackbar {

    private Snackbar() {
    }

    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}

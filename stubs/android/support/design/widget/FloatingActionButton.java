/* Stand-in for the old Android support library's FloatingActionButton (com.android.support:design is not
 * served by Maven Central): the served AHBottomNavigation AAR moves one above the bar. A plain image button. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    /**
     * This is the only constructor; the library's button also has one taking only a Context.
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

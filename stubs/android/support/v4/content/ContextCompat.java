/* Stand-in for the old Android support library's ContextCompat (com.android.support:support-v4 is not
 * served by Maven Central): the served AHBottomNavigation AAR calls it; it hands on to androidx.core. */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Only two helpers; the library class also has getColorStateList and others.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}

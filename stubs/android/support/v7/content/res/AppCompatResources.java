/* Stand-in for the old Android support library's AppCompatResources (com.android.support:appcompat-v7 is not
 * served by Maven Central): the served AHBottomNavigation AAR loads item icons with it; it hands on to androidx. */
package android.support.v7.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {

    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
}

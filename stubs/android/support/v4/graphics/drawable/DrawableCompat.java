/* Stand-in for the old Android support library's DrawableCompat (com.android.support:support-v4 is not
 * served by Maven Central): the served AHBottomNavigation AAR tints its icons; it hands on to androidx.core. */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

/**
 * Only wrap and setTint; the library also has setTintList and unwrap.
 */
public final class DrawableCompat {

    private DrawableCompat() {
    }

    public static Drawable wrap(Drawable drawable) {
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    }

    public static void setTint(Drawable drawable, int tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tint);
    }
}

/*
 * Gives presenters and interactors access to strings, plurals, colours, booleans, drawables and
 * arrays from a context, so that they depend on an interface rather than on Android classes
 * directly. The minute helpers return fixed app strings.
 */
package velrato.android.common.presentation.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Gives presenters and interactors the app's resources without holding an Activity.
 * A Java interface so that Kotlin callers may use both getResources() and .resources.
 */
public interface ResourceRetriever {
    Context getContext();

    Resources getResources();

    String getString(int resId);

    /**
     * Both overloads fill the string's placeholders from formatArgs in order.
     */
    String getString(int resId, Object... formatArgs);

    String getFormattedString(int resId, Object... formatArgs);

    /**
     * This takes a single string argument, for strings with exactly one placeholder.
     */
    String getFormattedStringWithArg(int resId, String arg);

    /**
     * quantity picks the plural form and formatArgs fill its placeholders; the two are
     * independent, so quantity 1 selects the singular form whatever the arguments are.
     */
    String getQuantityString(int pluralResId, int quantity, Object... formatArgs);

    /** The plural for quantity with amount as its format argument: e.g. "5 activities". */
    String getQuantityStringWithAmount(int pluralResId, int quantity, int amount);

    String getQuantityStringWithArgsAndValues(int pluralResId, int quantity, Object... formatArgs);

    /**
     * Returns the resolved colour value, not the resource id.
     */
    int getColor(int colorResId);

    boolean getBoolean(int boolResId);

    Drawable getDrawable(int drawableResId);

    String[] getStringArray(int arrayResId);

    /** The short unit for minutes, e.g. "min". */
    String getMinutesAbbreviation();

    /** The word for a duration given in minutes only, e.g. "minutes". */
    String getDurationMinutesOnlyText();

    /** A duration in minutes, e.g. "45 min". */
    String getFormattedDurationMinute(long minutes);
}

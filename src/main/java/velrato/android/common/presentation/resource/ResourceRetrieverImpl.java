/*
 * Implements ResourceRetriever by delegating every call to the Context it was built with. Lookups
 * go through Context.getString, the context's Resources, or ContextCompat for colours and
 * drawables, and the minute helpers read three fixed app strings.
 */
package velrato.android.common.presentation.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import velrato.android.aldeno.pro.teamwave.R;

public class ResourceRetrieverImpl implements ResourceRetriever {

    /**
     * The instance holds whatever Context it is given for as long as it lives, and every lookup
     * uses that context's resources, locale included.
     */
    private final Context context;

    public ResourceRetrieverImpl(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        // getString(int, Object...) and getFormattedString behave the same way; both pass the
        // array on to Context.getString.
        return context.getString(resId, formatArgs);
    }

    @Override
    public String getFormattedString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    @Override
    public String getFormattedStringWithArg(int resId, String arg) {
        // The single string argument fills the first placeholder.
        return context.getString(resId, arg);
    }

    @Override
    public String getQuantityString(int pluralResId, int quantity, Object... formatArgs) {
        // formatArgs is handed on as the varargs array itself, so each element fills one
        // placeholder rather than the whole array filling the first.
        return getResources().getQuantityString(pluralResId, quantity, formatArgs);
    }

    @Override
    public String getQuantityStringWithAmount(int pluralResId, int quantity, int amount) {
        // quantity chooses the plural form and amount is the only format argument. Example:
        // (plural, 5, 5) gives the "other" form with 5 filled in, as in "5 activities".
        return getResources().getQuantityString(pluralResId, quantity, amount);
    }

    @Override
    public String getQuantityStringWithArgsAndValues(int pluralResId, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(pluralResId, quantity, formatArgs);
    }

    @Override
    public int getColor(int colorResId) {
        // ContextCompat resolves the colour through the context's theme on API levels that support
        // it, and through plain resources on older ones.
        return ContextCompat.getColor(context, colorResId);
    }

    @Override
    public boolean getBoolean(int boolResId) {
        return getResources().getBoolean(boolResId);
    }

    @Override
    public Drawable getDrawable(int drawableResId) {
        // As with getColor, ContextCompat picks the themed lookup where the API level has it.
        return ContextCompat.getDrawable(context, drawableResId);
    }

    @Override
    public String[] getStringArray(int arrayResId) {
        return getResources().getStringArray(arrayResId);
    }

    @Override
    public String getMinutesAbbreviation() {
        return context.getString(R.string.minutes_abbreviation);
    }

    @Override
    public String getDurationMinutesOnlyText() {
        return context.getString(R.string.duration_minutes_only);
    }

    @Override
    public String getFormattedDurationMinute(long minutes) {
        // minutes is boxed as a Long and fills the format string's first placeholder. Per the
        // interface, 45 gives "45 min".
        return context.getString(R.string.duration_minute_format, minutes);
    }
}

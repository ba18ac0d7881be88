/*
 * Dagger members injector: injectMembers casts its argument to WeekPagerDayView, raising
 * ClassCastException for other types, and then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.widget.weekpager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WeekPagerDayView_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        WeekPagerDayView view = (WeekPagerDayView) instance;
        throw null;
    }
}

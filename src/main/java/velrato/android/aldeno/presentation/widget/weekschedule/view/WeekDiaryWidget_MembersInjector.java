/*
 * Dagger members injector: injectMembers casts its argument to WeekDiaryWidget, raising
 * ClassCastException for other types, and then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WeekDiaryWidget_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        WeekDiaryWidget widget = (WeekDiaryWidget) instance;
        throw null;
    }
}

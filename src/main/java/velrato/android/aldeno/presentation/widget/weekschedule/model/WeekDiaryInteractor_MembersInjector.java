/*
 * Dagger members injector: injectMembers casts its argument to WeekDiaryInteractor, so any other
 * type fails with ClassCastException, and then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WeekDiaryInteractor_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        WeekDiaryInteractor interactor = (WeekDiaryInteractor) instance;
        throw null;
    }
}

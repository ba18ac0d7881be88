/*
 * Dagger provider tied to WeekDiaryInteractor whose get() builds nothing and throws a
 * NullPointerException on every call.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WeekDiaryInteractor_Factory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        throw null;
    }
}

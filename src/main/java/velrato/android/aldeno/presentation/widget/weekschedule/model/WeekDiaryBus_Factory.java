/*
 * Dagger provider whose get() returns a new WeekDiaryBus on every call, with no dependencies and
 * no caching; its InstanceHolder class is empty.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WeekDiaryBus_Factory implements Factory {
    @Override
    public final Object get() {
        return new WeekDiaryBus();
    }

    public static final class InstanceHolder {
    }
}

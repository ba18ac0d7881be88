/*
 * Dagger provider whose get() runs WeekScheduleWidgetPresenter's no-argument constructor and then
 * throws a NullPointerException instead of returning.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WeekScheduleWidgetPresenter_Factory implements Factory {
    @Override // javax.inject.Provider
    public final Object get() {
        new WeekScheduleWidgetPresenter();
        throw null;
    }
}

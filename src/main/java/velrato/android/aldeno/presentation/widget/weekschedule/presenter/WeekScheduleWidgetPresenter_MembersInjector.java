/*
 * Dagger members injector: injectMembers casts its argument to WeekScheduleWidgetPresenter, so
 * other types raise ClassCastException, and then throws a NullPointerException without setting any
 * field.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WeekScheduleWidgetPresenter_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object instance) {
        WeekScheduleWidgetPresenter presenter = (WeekScheduleWidgetPresenter) instance;
        throw null;
    }
}

/*
 * Dagger-generated MembersInjector typed to HabitWeekWidgetView, so Dagger reaches member
 * injection for that view through the MembersInjector interface.
 */
package velrato.android.features.habits.presentation.widget.habitweek.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HabitWeekWidgetView_MembersInjector implements MembersInjector<HabitWeekWidgetView> {
    @Override
    public final void injectMembers(HabitWeekWidgetView instance) {
        throw null;
    }
}

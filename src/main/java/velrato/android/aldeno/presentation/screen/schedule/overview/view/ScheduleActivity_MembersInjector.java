/*
 * Injects members into a ScheduleActivity that Android has already created, not Dagger; the cast
 * in injectMembers throws ClassCastException for any other type.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ScheduleActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ScheduleActivity activity = (ScheduleActivity) instance;
    throw null;
  }
}

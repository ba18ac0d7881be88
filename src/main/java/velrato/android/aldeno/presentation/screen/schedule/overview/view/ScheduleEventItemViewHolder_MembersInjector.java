/*
 * Runs Dagger member injection on an existing ScheduleEventItemViewHolder; injectMembers takes an
 * untyped Object and casts it, so a wrong type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ScheduleEventItemViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ScheduleEventItemViewHolder holder = (ScheduleEventItemViewHolder) instance;
    throw null;
  }
}

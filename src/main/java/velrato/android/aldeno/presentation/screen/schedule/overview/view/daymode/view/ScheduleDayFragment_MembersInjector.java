/*
 * Injects members into a ScheduleDayFragment that Android has already instantiated; injectMembers
 * casts its Object argument, throwing ClassCastException when it is another type.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ScheduleDayFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ScheduleDayFragment fragment = (ScheduleDayFragment) instance;
    throw null;
  }
}

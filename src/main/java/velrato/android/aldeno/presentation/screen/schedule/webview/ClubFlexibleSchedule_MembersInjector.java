/*
 * Runs Dagger member injection on an existing ClubFlexibleSchedule; injectMembers casts its
 * untyped argument first, so another type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubFlexibleSchedule_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ClubFlexibleSchedule schedule = (ClubFlexibleSchedule) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for ScheduleRequester: an argument of another type fails the cast with
 * ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.api.schedule.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ScheduleRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ScheduleRequester requester = (ScheduleRequester) instance;
    throw null;
  }
}

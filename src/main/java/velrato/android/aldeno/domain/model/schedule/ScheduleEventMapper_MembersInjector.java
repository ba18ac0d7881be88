/*
 * Dagger-generated MembersInjector for ScheduleEventMapper, the hook Dagger calls to fill
 * injectable members on an already constructed instance.
 */
package velrato.android.aldeno.domain.model.schedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings("ALL")
public final class ScheduleEventMapper_MembersInjector implements MembersInjector<ScheduleEventMapper> {
  @Override
  public void injectMembers(ScheduleEventMapper instance) {
    throw null;
  }
}

/*
 * Dagger-generated Factory binding for ScheduleEventMapper, which a Dagger component can use as a
 * Provider of that type.
 */
package velrato.android.aldeno.domain.model.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings("ALL")
public final class ScheduleEventMapper_Factory implements Factory<ScheduleEventMapper> {
  @Override
  public ScheduleEventMapper get() {
    throw null;
  }
}

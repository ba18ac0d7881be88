/*
 * Dagger Factory that builds a new ScheduleApiResponseParser through its no-argument constructor
 * on each get() call, so no instance is shared.
 */
package velrato.android.aldeno.domain.api.schedule.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ScheduleApiResponseParser_Factory implements Factory {
  @Override
  public final Object get() {
    return new ScheduleApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}

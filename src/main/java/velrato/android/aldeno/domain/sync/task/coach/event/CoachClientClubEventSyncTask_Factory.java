/*
 * Dagger Factory whose get() is the provider entry point for CoachClientClubEventSyncTask
 * instances.
 */
package velrato.android.aldeno.domain.sync.task.coach.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientClubEventSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger-generated Factory binding for CoachClientActivitySyncTask, which a Dagger component can
 * use as a Provider of that type.
 */
package velrato.android.aldeno.domain.sync.task.coach.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientActivitySyncTask_Factory implements Factory<CoachClientActivitySyncTask> {
  @Override
  public CoachClientActivitySyncTask get() {
    throw null;
  }
}

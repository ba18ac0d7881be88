/*
 * Dagger-generated Factory binding for CoachClientSyncTask, which a Dagger component can use as a
 * Provider.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientSyncTask_Factory implements Factory<CoachClientSyncTask> {
  @Override
  public CoachClientSyncTask get() {
    throw null;
  }
}

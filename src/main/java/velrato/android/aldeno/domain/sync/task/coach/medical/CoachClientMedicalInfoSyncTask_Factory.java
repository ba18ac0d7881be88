/*
 * Dagger Factory whose get() is the provider entry point for CoachClientMedicalInfoSyncTask
 * instances.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientMedicalInfoSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger MembersInjector for CoachClientMedicalInfoSyncTask, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientMedicalInfoSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientMedicalInfoSyncTask and throws ClassCastException for any
    // other type.
    CoachClientMedicalInfoSyncTask task = (CoachClientMedicalInfoSyncTask) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for MedicalInfoCleanTask; injectMembers throws on entry, so the passed
 * instance, null or not, is never read or injected into.
 */
package velrato.android.aldeno.domain.cleaner.task.coach.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalInfoCleanTask_MembersInjector
    implements MembersInjector<MedicalInfoCleanTask> {

  @Override
  public void injectMembers(MedicalInfoCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

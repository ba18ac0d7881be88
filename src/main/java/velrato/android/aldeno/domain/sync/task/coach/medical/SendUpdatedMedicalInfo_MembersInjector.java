/*
 * Dagger MembersInjector for SendUpdatedMedicalInfo, filling injectable members of an instance
 * that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUpdatedMedicalInfo_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Any object other than a SendUpdatedMedicalInfo fails here with ClassCastException.
    SendUpdatedMedicalInfo info = (SendUpdatedMedicalInfo) instance;
    throw null;
  }
}

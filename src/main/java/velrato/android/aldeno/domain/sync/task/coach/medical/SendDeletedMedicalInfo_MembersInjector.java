/*
 * Dagger MembersInjector for SendDeletedMedicalInfo, filling injectable members of an instance
 * that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendDeletedMedicalInfo_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Any object other than a SendDeletedMedicalInfo fails here with ClassCastException.
    SendDeletedMedicalInfo info = (SendDeletedMedicalInfo) instance;
    throw null;
  }
}

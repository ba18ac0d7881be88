/*
 * Dagger MembersInjector for SendUnsyncedMedicalInfo, filling injectable members of an instance
 * that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnsyncedMedicalInfo_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Any object other than a SendUnsyncedMedicalInfo fails here with ClassCastException.
    SendUnsyncedMedicalInfo info = (SendUnsyncedMedicalInfo) instance;
    throw null;
  }
}

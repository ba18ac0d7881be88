/*
 * Dagger MembersInjector for DownloadMedicalInfo, filling injectable members of an instance that
 * is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadMedicalInfo_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Any object other than a DownloadMedicalInfo fails here with ClassCastException.
    DownloadMedicalInfo info = (DownloadMedicalInfo) instance;
    throw null;
  }
}

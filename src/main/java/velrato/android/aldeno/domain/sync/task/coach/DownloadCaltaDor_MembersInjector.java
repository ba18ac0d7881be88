/*
 * Dagger-generated MembersInjector for DownloadCaltaDor, the hook Dagger calls to fill injectable
 * members on an existing instance.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadCaltaDor_MembersInjector implements MembersInjector<DownloadCaltaDor> {
  @Override
  public void injectMembers(DownloadCaltaDor instance) {
    throw null;
  }
}

/*
 * Implements Dagger's MembersInjector for DownloadForceInsertActivities; injectMembers receives an
 * already constructed instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadForceInsertActivities_MembersInjector implements MembersInjector<DownloadForceInsertActivities> {
  @Override
  public void injectMembers(DownloadForceInsertActivities instance) {
    throw null;
  }
}

/*
 * Implements Dagger's MembersInjector for DownloadActivities; injectMembers receives an existing
 * instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.sync.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadActivities_MembersInjector implements MembersInjector<DownloadActivities> {
  @Override
  public void injectMembers(DownloadActivities instance) {
    throw null;
  }
}

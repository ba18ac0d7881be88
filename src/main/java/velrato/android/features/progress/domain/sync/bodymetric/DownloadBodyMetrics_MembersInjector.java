/*
 * Dagger MembersInjector for DownloadBodyMetrics; injectMembers is handed an existing instance so
 * Dagger can set its injectable fields or methods.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadBodyMetrics_MembersInjector
    implements MembersInjector<DownloadBodyMetrics> {
  @Override
  public void injectMembers(DownloadBodyMetrics instance) {
    throw null;
  }
}

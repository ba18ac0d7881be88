/*
 * Dagger MembersInjector for DownloadBodyMetricDefinitions; Dagger hands injectMembers an instance
 * that already exists and uses it to fill that object's injectable fields or methods.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadBodyMetricDefinitions_MembersInjector
    implements MembersInjector<DownloadBodyMetricDefinitions> {
  @Override
  public void injectMembers(DownloadBodyMetricDefinitions instance) {
    throw null;
  }
}

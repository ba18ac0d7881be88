/*
 * Dagger Factory binding for DownloadBodyMetrics; a component asks get() for it whenever that
 * class is injected.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadBodyMetrics_Factory implements Factory<DownloadBodyMetrics> {
  @Override
  public DownloadBodyMetrics get() {
    throw null;
  }
}

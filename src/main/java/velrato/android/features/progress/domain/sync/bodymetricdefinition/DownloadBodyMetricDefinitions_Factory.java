/*
 * Dagger Factory for DownloadBodyMetricDefinitions; a component uses its get() to supply that
 * class wherever it is injected as a dependency.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DownloadBodyMetricDefinitions_Factory
    implements Factory<DownloadBodyMetricDefinitions> {
  @Override
  public DownloadBodyMetricDefinitions get() {
    throw null;
  }
}

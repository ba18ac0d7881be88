/*
 * Dagger Factory binding for BodyMetricSyncTask; a component calls get() to supply the task where
 * it is injected.
 */
package velrato.android.features.progress.domain.sync.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricSyncTask_Factory implements Factory<BodyMetricSyncTask> {
  @Override
  public BodyMetricSyncTask get() {
    throw null;
  }
}

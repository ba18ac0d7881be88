/*
 * Dagger Factory for BodyMetricDefinitionSyncTask; a component calls get() on it whenever the task
 * is requested as a dependency.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricDefinitionSyncTask_Factory
    implements Factory<BodyMetricDefinitionSyncTask> {
  @Override
  public BodyMetricDefinitionSyncTask get() {
    throw null;
  }
}

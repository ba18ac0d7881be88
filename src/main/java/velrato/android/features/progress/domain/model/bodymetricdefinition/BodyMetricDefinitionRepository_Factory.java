/*
 * Dagger Factory for BodyMetricDefinitionRepository; a component calls get() on it when the
 * repository is requested as a dependency.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricDefinitionRepository_Factory
    implements Factory<BodyMetricDefinitionRepository> {
  @Override
  public BodyMetricDefinitionRepository get() {
    throw null;
  }
}

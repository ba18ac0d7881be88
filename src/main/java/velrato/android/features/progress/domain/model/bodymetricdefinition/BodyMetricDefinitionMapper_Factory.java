/*
 * Dagger Factory for BodyMetricDefinitionMapper, which is built with its no-argument constructor
 * and needs no dependencies.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricDefinitionMapper_Factory implements Factory<BodyMetricDefinitionMapper> {
  @Override
  public BodyMetricDefinitionMapper get() {
    // Each call builds a fresh mapper, and none is cached here.
    return new BodyMetricDefinitionMapper();
  }

  public static final class InstanceHolder {}
}

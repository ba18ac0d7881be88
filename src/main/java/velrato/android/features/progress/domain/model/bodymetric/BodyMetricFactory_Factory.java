/*
 * Dagger Factory binding for BodyMetricFactory; a component calls its get() when that dependency
 * is requested.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricFactory_Factory implements Factory<BodyMetricFactory> {
  @Override
  public BodyMetricFactory get() {
    throw null;
  }
}

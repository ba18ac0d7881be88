/*
 * Dagger Factory for BodyMetricUnitSystemConverter; its get() is the entry point a component uses
 * whenever code depends on that converter.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricUnitSystemConverter_Factory
    implements Factory<BodyMetricUnitSystemConverter> {
  @Override
  public BodyMetricUnitSystemConverter get() {
    throw null;
  }
}

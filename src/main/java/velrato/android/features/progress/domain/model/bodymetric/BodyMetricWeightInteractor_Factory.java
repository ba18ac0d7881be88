/*
 * Dagger Factory for BodyMetricWeightInteractor, exposing get() so a component can supply the
 * interactor to anything that injects it.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BodyMetricWeightInteractor_Factory
    implements Factory<BodyMetricWeightInteractor> {
  @Override
  public BodyMetricWeightInteractor get() {
    throw null;
  }
}

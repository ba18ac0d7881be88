/*
 * Dagger MembersInjector for BodyMetricWeightInteractor; Dagger passes an already constructed
 * interactor to injectMembers to set its injectable members afterwards.
 */
package velrato.android.features.progress.domain.model.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricWeightInteractor_MembersInjector
    implements MembersInjector<BodyMetricWeightInteractor> {
  @Override
  public void injectMembers(BodyMetricWeightInteractor instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for ProPricingPresenter; injectMembers assigns nothing to the given
 * presenter and always throws a NullPointerException.
 */
package velrato.android.common.presentation.screen.pro.pricing.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProPricingPresenter_MembersInjector
    implements MembersInjector<ProPricingPresenter> {

  @Override
  public final void injectMembers(ProPricingPresenter instance) {
    throw null;
  }
}

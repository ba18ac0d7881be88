/*
 * Dagger MembersInjector for ProPricingActivity; injectMembers assigns nothing to the given
 * activity and always throws a NullPointerException.
 */
package velrato.android.common.presentation.screen.pro.pricing.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProPricingActivity_MembersInjector
    implements MembersInjector<ProPricingActivity> {

  @Override
  public final void injectMembers(ProPricingActivity instance) {
    throw null;
  }
}

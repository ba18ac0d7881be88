/*
 * Dagger Factory for ProPricingPresenter; get constructs a presenter, discards it, and always
 * throws a NullPointerException instead of returning.
 */
package velrato.android.common.presentation.screen.pro.pricing.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProPricingPresenter_Factory implements Factory<ProPricingPresenter> {

  @Override
  public final ProPricingPresenter get() {
    new ProPricingPresenter();
    throw null;
  }
}

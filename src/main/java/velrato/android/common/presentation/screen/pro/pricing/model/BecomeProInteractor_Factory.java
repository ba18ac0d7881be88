/*
 * Dagger Factory for BecomeProInteractor whose get never returns an instance, always throwing a
 * NullPointerException instead.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BecomeProInteractor_Factory implements Factory<BecomeProInteractor> {

  @Override
  public final BecomeProInteractor get() {
    throw null;
  }
}

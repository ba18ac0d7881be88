/*
 * Dagger Factory for ProIabInteractor; get constructs an instance, discards it, then always throws
 * a NullPointerException rather than returning.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProIabInteractor_Factory implements Factory<ProIabInteractor> {

  @Override
  public final ProIabInteractor get() {
    new ProIabInteractor();
    throw null;
  }
}

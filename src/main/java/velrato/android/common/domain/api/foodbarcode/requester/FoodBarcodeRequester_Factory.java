/*
 * Dagger Factory for FoodBarcodeRequester whose get() creates nothing and throws
 * NullPointerException on every call.
 */
package velrato.android.common.domain.api.foodbarcode.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodBarcodeRequester_Factory implements Factory<FoodBarcodeRequester> {
  @Override
  public FoodBarcodeRequester get() {
    throw new NullPointerException();
  }
}

/*
 * Supplies a fresh FoodBarcodeMapper on every get call, using the no-argument constructor, so
 * callers never receive a shared instance from this factory.
 */
package velrato.android.common.domain.model.foodbarcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodBarcodeMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new FoodBarcodeMapper();
  }

  public static final class InstanceHolder {
  }
}

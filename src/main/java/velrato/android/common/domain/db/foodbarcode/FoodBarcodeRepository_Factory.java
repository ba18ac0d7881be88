/*
 * Dagger-generated Factory for FoodBarcodeRepository, which keeps no provider fields of its own.
 */
package velrato.android.common.domain.db.foodbarcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodBarcodeRepository_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

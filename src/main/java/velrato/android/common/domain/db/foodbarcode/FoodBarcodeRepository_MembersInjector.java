/*
 * Dagger-generated MembersInjector for FoodBarcodeRepository, with no provider fields.
 */
package velrato.android.common.domain.db.foodbarcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodBarcodeRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a FoodBarcodeRepository fails here with ClassCastException.
    FoodBarcodeRepository instance = (FoodBarcodeRepository) o;
    throw null;
  }
}

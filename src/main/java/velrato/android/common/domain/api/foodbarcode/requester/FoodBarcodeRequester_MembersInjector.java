/*
 * Dagger MembersInjector for FoodBarcodeRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed to it, including null.
 */
package velrato.android.common.domain.api.foodbarcode.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodBarcodeRequester_MembersInjector implements MembersInjector<FoodBarcodeRequester> {
  @Override
  public void injectMembers(FoodBarcodeRequester instance) {
    throw new NullPointerException();
  }
}

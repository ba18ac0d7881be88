/*
 * Dagger Factory for FoodDefinitionRequester whose get() creates nothing and throws
 * NullPointerException on every call, never returning.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FoodDefinitionRequester_Factory implements Factory<FoodDefinitionRequester> {
  @Override
  public FoodDefinitionRequester get() {
    throw new NullPointerException();
  }
}

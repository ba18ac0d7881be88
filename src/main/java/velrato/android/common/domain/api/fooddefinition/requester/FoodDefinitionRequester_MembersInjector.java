/*
 * Dagger MembersInjector for FoodDefinitionRequester; injectMembers sets no fields and throws
 * NullPointerException for any instance passed, including null, never returning.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodDefinitionRequester_MembersInjector implements MembersInjector<FoodDefinitionRequester> {
  @Override
  public void injectMembers(FoodDefinitionRequester instance) {
    throw new NullPointerException();
  }
}

/*
 * Dagger-generated MembersInjector for FoodDefinitionRepository, with no provider fields.
 */
package velrato.android.common.domain.db.fooddefinition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodDefinitionRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Objects of another type fail this cast with ClassCastException.
    FoodDefinitionRepository instance = (FoodDefinitionRepository) o;
    throw null;
  }
}

/*
 * Dagger-generated MembersInjector for FoodPortionDataMapper, holding no provider fields.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodPortionDataMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Objects of any other type fail this cast with ClassCastException.
    FoodPortionDataMapper instance = (FoodPortionDataMapper) o;
    throw null;
  }
}

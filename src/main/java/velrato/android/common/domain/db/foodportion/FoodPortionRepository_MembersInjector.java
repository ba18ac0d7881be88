/*
 * Dagger-generated MembersInjector for FoodPortionRepository, with no provider fields.
 */
package velrato.android.common.domain.db.foodportion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodPortionRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The untyped argument is cast here: null passes, and other types raise ClassCastException.
    FoodPortionRepository instance = (FoodPortionRepository) o;
    throw null;
  }
}

/*
 * Dagger-generated MembersInjector for FoodPlanRepository, with no provider fields.
 */
package velrato.android.common.domain.db.foodplan;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FoodPlanRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A mismatched argument type raises ClassCastException at this cast.
    FoodPlanRepository instance = (FoodPlanRepository) o;
    throw null;
  }
}

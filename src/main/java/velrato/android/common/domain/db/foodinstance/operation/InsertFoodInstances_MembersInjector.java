/*
 * Dagger-generated MembersInjector for the InsertFoodInstances operation, with no provider fields.
 */
package velrato.android.common.domain.db.foodinstance.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertFoodInstances_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A null argument passes this cast, while other types raise ClassCastException.
    InsertFoodInstances instance = (InsertFoodInstances) o;
    throw null;
  }
}

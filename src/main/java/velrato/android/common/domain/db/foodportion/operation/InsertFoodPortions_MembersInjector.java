/*
 * Dagger members injector for InsertFoodPortions; injectMembers sets nothing and, through throw
 * null, ends every call in a NullPointerException.
 */
package velrato.android.common.domain.db.foodportion.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsertFoodPortions_MembersInjector implements MembersInjector<InsertFoodPortions> {
  @Override
  public final void injectMembers(InsertFoodPortions instance) {
    throw null;
  }
}

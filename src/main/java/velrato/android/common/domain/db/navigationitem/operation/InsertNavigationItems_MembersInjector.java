/*
 * Dagger members injector for InsertNavigationItems; injectMembers sets no fields and, via throw
 * null, ends each call in a NullPointerException.
 */
package velrato.android.common.domain.db.navigationitem.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InsertNavigationItems_MembersInjector implements MembersInjector<InsertNavigationItems> {
  @Override
  public final void injectMembers(InsertNavigationItems instance) {
    throw null;
  }
}

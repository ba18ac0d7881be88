/*
 * Dagger members injector for UserRepository; injectMembers sets no fields, ending in a
 * NullPointerException through throw null.
 */
package velrato.android.common.domain.db.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepository_MembersInjector implements MembersInjector<UserRepository> {
  @Override
  public final void injectMembers(UserRepository instance) {
    throw null;
  }
}

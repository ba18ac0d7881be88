/*
 * Dagger factory for UserRepository; get returns nothing, since throw null raises a
 * NullPointerException.
 */
package velrato.android.common.domain.db.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepository_Factory implements Factory<UserRepository> {
  @Override
  public final UserRepository get() {
    throw null;
  }
}

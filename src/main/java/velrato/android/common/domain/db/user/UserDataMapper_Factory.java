/*
 * Dagger factory for UserDataMapper; each get call makes a separate mapper with the no-argument
 * constructor, so no state carries over.
 */
package velrato.android.common.domain.db.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserDataMapper_Factory implements Factory<UserDataMapper> {
  @Override
  public final UserDataMapper get() {
    return new UserDataMapper();
  }

  public static final class InstanceHolder {
  }
}

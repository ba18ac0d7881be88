/*
 * Supplies a fresh UserCompactMapper on every get call, using the no-argument constructor, so
 * callers never receive a shared instance from this factory.
 */
package velrato.android.common.domain.model.usercompact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserCompactMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new UserCompactMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Supplies a fresh GroupMapper, built with its no-argument constructor, on every call Dagger makes
 * to get.
 */
package velrato.android.common.domain.model.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GroupMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new GroupMapper();
  }

  public static final class InstanceHolder {
  }
}

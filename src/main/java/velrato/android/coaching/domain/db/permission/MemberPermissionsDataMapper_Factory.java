/*
 * Dagger factory for MemberPermissionsDataMapper, which builds the mapper with its no-argument
 * constructor whenever the dependency graph calls get().
 */
package velrato.android.coaching.domain.db.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberPermissionsDataMapper_Factory implements Factory<MemberPermissionsDataMapper> {
  @Override
  public MemberPermissionsDataMapper get() {
    // Nothing is cached here, so two calls to get() return two distinct mapper objects.
    return new MemberPermissionsDataMapper();
  }

  public static final class InstanceHolder {
  }
}

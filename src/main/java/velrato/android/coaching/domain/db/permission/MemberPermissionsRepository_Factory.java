/*
 * Dagger factory for MemberPermissionsRepository, which builds the repository with its no-argument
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
public final class MemberPermissionsRepository_Factory implements Factory<MemberPermissionsRepository> {
  @Override
  public MemberPermissionsRepository get() {
    // Nothing is cached here, so each call yields a new repository object that is never shared
    // with a previous caller.
    return new MemberPermissionsRepository();
  }

  public static final class InstanceHolder {
  }
}

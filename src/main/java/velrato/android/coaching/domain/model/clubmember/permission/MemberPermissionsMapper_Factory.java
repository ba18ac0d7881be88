/*
 * Dagger factory for MemberPermissionsMapper, which builds the mapper with its no-argument
 * constructor each time the dependency graph calls get().
 */
package velrato.android.coaching.domain.model.clubmember.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberPermissionsMapper_Factory implements Factory<MemberPermissionsMapper> {
  @Override
  public MemberPermissionsMapper get() {
    // No instance is kept between calls, so two calls to get() give two separate mapper objects.
    return new MemberPermissionsMapper();
  }

  public static final class InstanceHolder {
  }
}

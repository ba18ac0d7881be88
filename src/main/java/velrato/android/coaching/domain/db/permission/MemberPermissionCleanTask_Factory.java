/*
 * Dagger factory binding for MemberPermissionCleanTask: it implements Factory, so the dependency
 * graph obtains task instances by calling get(), with unchecked and rawtypes warnings suppressed.
 */
package velrato.android.coaching.domain.db.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberPermissionCleanTask_Factory implements Factory<MemberPermissionCleanTask> {
  @Override
  public MemberPermissionCleanTask get() {
    throw null;
  }
}

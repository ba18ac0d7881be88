/*
 * Dagger members injector for MemberPermissionCleanTask: injectMembers receives a task instance
 * the caller already created and fills its injectable members without constructing one.
 */
package velrato.android.coaching.domain.db.permission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberPermissionCleanTask_MembersInjector implements MembersInjector<MemberPermissionCleanTask> {
  @Override
  public void injectMembers(MemberPermissionCleanTask instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for UserSyncTask; injectMembers casts its Object argument to
 * UserSyncTask, so other types throw ClassCastException.
 */
package velrato.android.common.domain.sync.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    UserSyncTask instance = (UserSyncTask) o;
    throw null;
  }
}

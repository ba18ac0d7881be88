/*
 * Dagger members injector for UserCleanTask, whose injectMembers sets no fields and raises
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserCleanTask_MembersInjector implements MembersInjector<UserCleanTask> {
  @Override
  public void injectMembers(UserCleanTask instance) {
    throw null;
  }
}

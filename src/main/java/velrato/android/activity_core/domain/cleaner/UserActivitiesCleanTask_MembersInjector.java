/*
 * Dagger invokes this MembersInjector to set injected fields or methods on an existing
 * UserActivitiesCleanTask.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserActivitiesCleanTask_MembersInjector implements MembersInjector<UserActivitiesCleanTask> {
  @Override
  public void injectMembers(UserActivitiesCleanTask instance) {
    throw null;
  }
}

/*
 * Dagger MembersInjector for UserPlanDefinitionsCleanTask; injectMembers throws before reading its
 * argument, so nothing is injected into the instance.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserPlanDefinitionsCleanTask_MembersInjector
    implements MembersInjector<UserPlanDefinitionsCleanTask> {

  @Override
  public void injectMembers(UserPlanDefinitionsCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

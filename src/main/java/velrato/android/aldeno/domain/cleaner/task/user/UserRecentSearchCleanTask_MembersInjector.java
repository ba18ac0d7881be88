/*
 * Dagger MembersInjector for UserRecentSearchCleanTask; injectMembers throws immediately, so the
 * instance, null or not, receives no injected members.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserRecentSearchCleanTask_MembersInjector
    implements MembersInjector<UserRecentSearchCleanTask> {

  @Override
  public void injectMembers(UserRecentSearchCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

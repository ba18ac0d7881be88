/*
 * Dagger MembersInjector for UserClubEventsCleanTask; injectMembers throws on entry, so the given
 * instance, including null, is left untouched.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserClubEventsCleanTask_MembersInjector
    implements MembersInjector<UserClubEventsCleanTask> {

  @Override
  public void injectMembers(UserClubEventsCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

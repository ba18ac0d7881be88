/*
 * Dagger MembersInjector for NotificationCleanTask; injectMembers throws before any use of its
 * argument, so no member of the instance is set.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NotificationCleanTask_MembersInjector
    implements MembersInjector<NotificationCleanTask> {

  @Override
  public void injectMembers(NotificationCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

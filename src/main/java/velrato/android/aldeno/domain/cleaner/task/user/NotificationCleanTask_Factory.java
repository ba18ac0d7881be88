/*
 * Dagger Factory for NotificationCleanTask; each get() call throws, so it neither creates nor
 * returns a task.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NotificationCleanTask_Factory implements Factory<NotificationCleanTask> {

  @Override
  public NotificationCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

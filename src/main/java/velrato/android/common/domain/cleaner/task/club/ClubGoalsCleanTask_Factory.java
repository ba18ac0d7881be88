/*
 * Dagger factory for ClubGoalsCleanTask, whose get() body is throw null, so every call ends in
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubGoalsCleanTask_Factory implements Factory<ClubGoalsCleanTask> {
  @Override
  public ClubGoalsCleanTask get() {
    throw null;
  }
}

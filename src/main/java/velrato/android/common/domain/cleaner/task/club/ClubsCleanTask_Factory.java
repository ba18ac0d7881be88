/*
 * Dagger factory for ClubsCleanTask, whose get() consists only of throw null, so every call raises
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubsCleanTask_Factory implements Factory<ClubsCleanTask> {
  @Override
  public ClubsCleanTask get() {
    throw null;
  }
}

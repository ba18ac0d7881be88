/*
 * Dagger factory for ClubFeaturesCleanTask, whose get() body is throw null, so every call ends in
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubFeaturesCleanTask_Factory implements Factory<ClubFeaturesCleanTask> {
  @Override
  public ClubFeaturesCleanTask get() {
    throw null;
  }
}

/*
 * Dagger factory for ClubMemberCleanTask, whose get() body is throw null, so every call ends in
 * NullPointerException.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubMemberCleanTask_Factory implements Factory<ClubMemberCleanTask> {
  @Override
  public ClubMemberCleanTask get() {
    throw null;
  }
}

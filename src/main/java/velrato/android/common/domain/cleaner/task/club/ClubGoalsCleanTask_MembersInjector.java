/*
 * Dagger members injector for ClubGoalsCleanTask, whose injectMembers assigns nothing and raises
 * NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubGoalsCleanTask_MembersInjector
    implements MembersInjector<ClubGoalsCleanTask> {
  @Override
  public void injectMembers(ClubGoalsCleanTask instance) {
    throw null;
  }
}

/*
 * Dagger members injector for ClubsCleanTask, whose injectMembers sets no fields and raises
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubsCleanTask_MembersInjector
    implements MembersInjector<ClubsCleanTask> {
  @Override
  public void injectMembers(ClubsCleanTask instance) {
    throw null;
  }
}

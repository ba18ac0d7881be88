/*
 * Dagger members injector for ClubMemberCleanTask, whose injectMembers assigns nothing and raises
 * NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubMemberCleanTask_MembersInjector
    implements MembersInjector<ClubMemberCleanTask> {
  @Override
  public void injectMembers(ClubMemberCleanTask instance) {
    throw null;
  }
}

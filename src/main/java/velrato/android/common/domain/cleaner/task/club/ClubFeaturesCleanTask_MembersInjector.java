/*
 * Dagger members injector for ClubFeaturesCleanTask, whose injectMembers assigns nothing and
 * raises NullPointerException through throw null for any instance given.
 */
package velrato.android.common.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubFeaturesCleanTask_MembersInjector
    implements MembersInjector<ClubFeaturesCleanTask> {
  @Override
  public void injectMembers(ClubFeaturesCleanTask instance) {
    throw null;
  }
}

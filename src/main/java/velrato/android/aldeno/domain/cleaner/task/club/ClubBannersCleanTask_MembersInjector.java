/*
 * Dagger MembersInjector for ClubBannersCleanTask: an argument of another type fails the cast with
 * ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubBannersCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ClubBannersCleanTask task = (ClubBannersCleanTask) instance;
    throw null;
  }
}

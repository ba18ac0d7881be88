/*
 * Dagger MembersInjector for ClubCustomHomeScreenSettingsCleanTask: injectMembers first casts its
 * argument, so an argument of another type fails with ClassCastException, then throw null raises
 * NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubCustomHomeScreenSettingsCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ClubCustomHomeScreenSettingsCleanTask task = (ClubCustomHomeScreenSettingsCleanTask) instance;
    throw null;
  }
}

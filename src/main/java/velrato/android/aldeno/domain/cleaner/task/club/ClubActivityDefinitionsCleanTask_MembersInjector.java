/*
 * Dagger MembersInjector for ClubActivityDefinitionsCleanTask: injectMembers casts its argument,
 * so an argument of another type fails with ClassCastException, then throw null raises
 * NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubActivityDefinitionsCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ClubActivityDefinitionsCleanTask task = (ClubActivityDefinitionsCleanTask) instance;
    throw null;
  }
}

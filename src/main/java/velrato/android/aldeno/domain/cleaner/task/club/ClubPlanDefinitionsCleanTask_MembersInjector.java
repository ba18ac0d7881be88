/*
 * Dagger MembersInjector for ClubPlanDefinitionsCleanTask: injectMembers casts its argument, so
 * another type fails with ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubPlanDefinitionsCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ClubPlanDefinitionsCleanTask task = (ClubPlanDefinitionsCleanTask) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for GroupsCleanTask: a wrong-typed argument fails the cast with
 * ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GroupsCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    GroupsCleanTask task = (GroupsCleanTask) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for MemberNoteCleanTask; injectMembers throws before touching its
 * argument, so no field of the given instance is set.
 */
package velrato.android.aldeno.domain.cleaner.task.coach.note;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberNoteCleanTask_MembersInjector
    implements MembersInjector<MemberNoteCleanTask> {

  @Override
  public void injectMembers(MemberNoteCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

/*
 * Dagger Factory for MemberNoteCleanTask whose get() throws on every call, so callers obtain no
 * instance through it.
 */
package velrato.android.aldeno.domain.cleaner.task.coach.note;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MemberNoteCleanTask_Factory implements Factory<MemberNoteCleanTask> {

  @Override
  public MemberNoteCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

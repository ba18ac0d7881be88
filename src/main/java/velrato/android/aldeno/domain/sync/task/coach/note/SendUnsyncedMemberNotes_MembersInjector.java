/*
 * Dagger MembersInjector for SendUnsyncedMemberNotes, filling injectable members of an instance
 * that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.note;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnsyncedMemberNotes_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Any object other than a SendUnsyncedMemberNotes fails here with ClassCastException.
    SendUnsyncedMemberNotes notes = (SendUnsyncedMemberNotes) instance;
    throw null;
  }
}

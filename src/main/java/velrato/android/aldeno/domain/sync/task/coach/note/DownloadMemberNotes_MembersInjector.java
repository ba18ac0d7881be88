/*
 * Dagger MembersInjector for DownloadMemberNotes, filling injectable members of an instance that
 * is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.note;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadMemberNotes_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // Any object other than a DownloadMemberNotes fails here with ClassCastException.
    DownloadMemberNotes notes = (DownloadMemberNotes) instance;
    throw null;
  }
}

/*
 * Dagger MembersInjector for CoachClientDownloadClubEvents, filling injectable members of an
 * instance that is already constructed.
 */
package velrato.android.aldeno.domain.sync.task.coach.event;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDownloadClubEvents_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast accepts only CoachClientDownloadClubEvents and throws ClassCastException for any
    // other type.
    CoachClientDownloadClubEvents events = (CoachClientDownloadClubEvents) instance;
    throw null;
  }
}

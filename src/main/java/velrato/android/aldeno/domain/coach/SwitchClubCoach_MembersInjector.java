/*
 * Dagger MembersInjector for SwitchClubCoach; injectMembers throws on entry, so the given instance
 * is never read or injected into.
 */
package velrato.android.aldeno.domain.coach;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SwitchClubCoach_MembersInjector implements MembersInjector<SwitchClubCoach> {

  @Override
  public void injectMembers(SwitchClubCoach instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}

/*
 * Dagger Factory for SwitchClubCoach whose get() throws on each call, so it never returns a coach.
 */
package velrato.android.aldeno.domain.coach;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SwitchClubCoach_Factory implements Factory<SwitchClubCoach> {

  @Override
  public SwitchClubCoach get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}

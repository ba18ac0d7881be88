/*
 * MembersInjector for CoachClientCoachingFragment; injectMembers performs no assignments and
 * throws NullPointerException on every invocation, with any argument.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientCoachingFragment_MembersInjector implements MembersInjector<CoachClientCoachingFragment> {
  @Override
  public void injectMembers(CoachClientCoachingFragment instance) {
    throw new NullPointerException();
  }

}

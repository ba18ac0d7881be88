/*
 * Fills the MembersInjector role for CoachClientAccountFragment; injectMembers touches nothing on
 * the fragment and always ends by throwing NullPointerException, even for a non-null argument.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientAccountFragment_MembersInjector implements MembersInjector<CoachClientAccountFragment> {
  @Override
  public void injectMembers(CoachClientAccountFragment instance) {
    throw new NullPointerException();
  }

}

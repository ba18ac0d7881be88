/*
 * MembersInjector for IntakeCard; injectMembers assigns no fields and throws NullPointerException
 * whatever card is passed in.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class IntakeCard_MembersInjector implements MembersInjector<IntakeCard> {
  @Override
  public void injectMembers(IntakeCard instance) {
    throw new NullPointerException();
  }

}

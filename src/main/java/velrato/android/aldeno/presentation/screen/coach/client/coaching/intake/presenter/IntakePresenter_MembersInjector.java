/*
 * MembersInjector for IntakePresenter; injectMembers sets no fields on the presenter and always
 * throws NullPointerException, null argument or not.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class IntakePresenter_MembersInjector implements MembersInjector<IntakePresenter> {
  @Override
  public void injectMembers(IntakePresenter instance) {
    throw new NullPointerException();
  }

}

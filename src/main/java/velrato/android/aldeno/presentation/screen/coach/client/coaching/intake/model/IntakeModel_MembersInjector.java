/*
 * MembersInjector for IntakeModel; injectMembers assigns nothing to the model and throws
 * NullPointerException for any instance it receives.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class IntakeModel_MembersInjector implements MembersInjector<IntakeModel> {
  @Override
  public void injectMembers(IntakeModel instance) {
    throw new NullPointerException();
  }

}

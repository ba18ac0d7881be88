/*
 * Dagger member injector for TrainingDetailsOnboardingActivity, operating on an activity object
 * that already exists.
 */
package velrato.android.aldeno.presentation.screen.training.onboarding.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrainingDetailsOnboardingActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The untyped argument is narrowed here, so a different class fails with ClassCastException.
    TrainingDetailsOnboardingActivity instance = (TrainingDetailsOnboardingActivity) o;
    throw null;
  }
}

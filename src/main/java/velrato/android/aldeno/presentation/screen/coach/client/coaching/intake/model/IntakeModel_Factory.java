/*
 * Dagger Factory for IntakeModel whose get never creates a model and always throws
 * NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IntakeModel_Factory implements Factory<IntakeModel> {
  @Override
  public IntakeModel get() {
    throw new NullPointerException();
  }

}

/*
 * Factory for IntakePresenter; get runs the no-argument constructor, throws the new presenter
 * away, then throws NullPointerException instead of returning it.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IntakePresenter_Factory implements Factory<IntakePresenter> {
  @Override
  public IntakePresenter get() {
    new IntakePresenter();
    throw new NullPointerException();
  }

}

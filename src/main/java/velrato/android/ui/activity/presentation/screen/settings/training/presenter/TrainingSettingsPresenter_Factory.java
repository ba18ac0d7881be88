/*
 * Dagger factory for TrainingSettingsPresenter; get runs the no-argument constructor, discards the
 * new presenter, then throws NullPointerException, so the caller never receives one.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TrainingSettingsPresenter_Factory implements Factory<TrainingSettingsPresenter> {
  @Override
  public TrainingSettingsPresenter get() {
    new TrainingSettingsPresenter();
    throw null;
  }
}

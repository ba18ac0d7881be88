/*
 * Dagger factory for TrainingSettingsDisplayDensityInteractor; get never yields an interactor
 * because its only statement, throw null, raises NullPointerException each time.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TrainingSettingsDisplayDensityInteractor_Factory implements Factory<TrainingSettingsDisplayDensityInteractor> {
  @Override
  public TrainingSettingsDisplayDensityInteractor get() {
    throw null;
  }
}

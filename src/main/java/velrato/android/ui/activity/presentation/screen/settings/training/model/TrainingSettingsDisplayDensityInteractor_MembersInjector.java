/*
 * Members injector for TrainingSettingsDisplayDensityInteractor; injectMembers writes nothing into
 * the given interactor and ends every call with a NullPointerException from throw null.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TrainingSettingsDisplayDensityInteractor_MembersInjector implements MembersInjector<TrainingSettingsDisplayDensityInteractor> {
  @Override
  public void injectMembers(TrainingSettingsDisplayDensityInteractor instance) {
    throw null;
  }
}

/*
 * Members injector for TrainingSettingsPresenter; injectMembers performs no assignments on the
 * presenter and throws NullPointerException whenever it is called, whatever the argument.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TrainingSettingsPresenter_MembersInjector implements MembersInjector<TrainingSettingsPresenter> {
  @Override
  public void injectMembers(TrainingSettingsPresenter instance) {
    throw null;
  }
}

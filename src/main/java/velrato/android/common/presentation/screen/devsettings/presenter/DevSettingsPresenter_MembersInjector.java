/*
 * Dagger MembersInjector for DevSettingsPresenter. injectMembers casts its untyped argument to the
 * presenter class, so any other object throws ClassCastException.
 */
package velrato.android.common.presentation.screen.devsettings.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DevSettingsPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    DevSettingsPresenter presenter = (DevSettingsPresenter) instance;
    throw null;
  }
}

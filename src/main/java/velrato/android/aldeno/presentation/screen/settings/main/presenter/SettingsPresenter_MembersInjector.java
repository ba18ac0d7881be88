/*
 * Performs Dagger member injection on an already constructed SettingsPresenter; the untyped
 * instance is cast first, so other types fail with ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.main.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SettingsPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    SettingsPresenter presenter = (SettingsPresenter) instance;
    throw null;
  }
}

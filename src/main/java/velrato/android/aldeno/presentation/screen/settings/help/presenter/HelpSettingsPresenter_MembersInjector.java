/*
 * Runs Dagger member injection on an existing HelpSettingsPresenter; injectMembers casts its
 * untyped argument before use, so another type raises ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.help.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HelpSettingsPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    HelpSettingsPresenter presenter = (HelpSettingsPresenter) instance;
    throw null;
  }
}

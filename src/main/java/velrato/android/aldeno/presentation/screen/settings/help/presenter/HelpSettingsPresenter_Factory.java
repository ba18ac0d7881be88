/*
 * Dagger factory whose get() builds a HelpSettingsPresenter through its no-argument constructor,
 * passing in no dependencies.
 */
package velrato.android.aldeno.presentation.screen.settings.help.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HelpSettingsPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new HelpSettingsPresenter();
    throw null;
  }
}

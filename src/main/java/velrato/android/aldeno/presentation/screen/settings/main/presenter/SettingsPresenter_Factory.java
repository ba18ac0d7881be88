/*
 * Dagger factory whose get() creates a SettingsPresenter with its no-argument constructor, holding
 * and passing no dependencies.
 */
package velrato.android.aldeno.presentation.screen.settings.main.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SettingsPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new SettingsPresenter();
    throw null;
  }
}

/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain a
 * DevSettingsPresenter.
 */
package velrato.android.common.presentation.screen.devsettings.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DevSettingsPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger Factory whose get() serves GrantAccessSettingsPresenter requests, constructing the
 * presenter with its no-argument constructor before anything else runs.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GrantAccessSettingsPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new GrantAccessSettingsPresenter();
    throw null;
  }
}

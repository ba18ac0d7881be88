/*
 * Dagger Factory for DevSettingsModel, which needs no dependencies to build.
 */
package velrato.android.common.presentation.screen.devsettings.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DevSettingsModel_Factory implements Factory {
  @Override
  public final Object get() {
    // The result is not cached, so every get() call yields a new model instance.
    return new DevSettingsModel();
  }

  public static final class InstanceHolder {
  }
}

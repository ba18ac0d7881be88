/*
 * Supplies a fresh UserSettingsPrefsDataMapper on every get call, using the no-argument
 * constructor, so callers never receive a shared instance from this factory.
 */
package velrato.android.common.domain.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserSettingsPrefsDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new UserSettingsPrefsDataMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger-generated provider that builds a CustomHomeScreenSettingsDataMapper through its
 * no-argument constructor, handing out a new instance on each get call.
 */
package velrato.android.common.domain.db.customhomescreensettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenSettingsDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new CustomHomeScreenSettingsDataMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger factory for CustomHomeScreenSettingsMapper; every get call constructs a fresh mapper
 * through the no-argument constructor, so two calls yield two distinct objects.
 */
package velrato.android.common.domain.model.club.customhomescreensettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomHomeScreenSettingsMapper_Factory implements Factory<CustomHomeScreenSettingsMapper> {
  @Override
  public final CustomHomeScreenSettingsMapper get() {
    return new CustomHomeScreenSettingsMapper();
  }

  public static final class InstanceHolder {
  }
}

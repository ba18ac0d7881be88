/*
 * Dagger-generated Factory class for CustomHomeScreenSettingsRepository, holding no provider
 * fields of its own.
 */
package velrato.android.common.domain.db.customhomescreensettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenSettingsRepository_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

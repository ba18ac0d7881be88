/*
 * Dagger factory for ClubAppSettingsMapper; get builds no mapper and, through throw null, raises a
 * NullPointerException.
 */
package velrato.android.common.domain.model.club.appsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubAppSettingsMapper_Factory implements Factory<ClubAppSettingsMapper> {
  @Override
  public final ClubAppSettingsMapper get() {
    throw null;
  }
}

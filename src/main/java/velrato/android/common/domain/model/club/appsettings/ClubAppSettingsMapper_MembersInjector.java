/*
 * Dagger members injector for ClubAppSettingsMapper; injectMembers writes nothing into the given
 * instance and, by throw null, ends in a NullPointerException.
 */
package velrato.android.common.domain.model.club.appsettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubAppSettingsMapper_MembersInjector implements MembersInjector<ClubAppSettingsMapper> {
  @Override
  public final void injectMembers(ClubAppSettingsMapper instance) {
    throw null;
  }
}

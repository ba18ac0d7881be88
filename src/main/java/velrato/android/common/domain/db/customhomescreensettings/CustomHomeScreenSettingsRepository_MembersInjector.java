/*
 * Dagger-generated MembersInjector for CustomHomeScreenSettingsRepository, with no provider fields
 * of its own.
 */
package velrato.android.common.domain.db.customhomescreensettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenSettingsRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast fails with ClassCastException for an argument of any other type.
    CustomHomeScreenSettingsRepository instance = (CustomHomeScreenSettingsRepository) o;
    throw null;
  }
}

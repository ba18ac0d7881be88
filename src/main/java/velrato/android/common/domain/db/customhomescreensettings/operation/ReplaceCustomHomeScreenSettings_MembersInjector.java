/*
 * Dagger-generated MembersInjector for the ReplaceCustomHomeScreenSettings operation, holding no
 * provider fields.
 */
package velrato.android.common.domain.db.customhomescreensettings.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceCustomHomeScreenSettings_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw argument is narrowed here, and another type raises ClassCastException.
    ReplaceCustomHomeScreenSettings instance = (ReplaceCustomHomeScreenSettings) o;
    throw null;
  }
}

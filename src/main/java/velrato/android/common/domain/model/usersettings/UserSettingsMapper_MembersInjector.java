/*
 * Implements Dagger's MembersInjector; injectMembers casts its untyped target to
 * UserSettingsMapper, so a target of any other type raises ClassCastException.
 */
package velrato.android.common.domain.model.usersettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserSettingsMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    UserSettingsMapper instance = (UserSettingsMapper) target;
    throw null;
  }
}

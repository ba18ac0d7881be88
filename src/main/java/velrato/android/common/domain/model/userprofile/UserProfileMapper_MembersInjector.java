/*
 * Implements Dagger's MembersInjector; injectMembers casts its untyped target to
 * UserProfileMapper, so a target of any other type raises ClassCastException.
 */
package velrato.android.common.domain.model.userprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserProfileMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    UserProfileMapper instance = (UserProfileMapper) target;
    throw null;
  }
}

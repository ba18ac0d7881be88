/*
 * Implements Dagger's MembersInjector; injectMembers casts its untyped target to UserMapper, so a
 * target of any other type raises ClassCastException.
 */
package velrato.android.common.domain.model.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    UserMapper instance = (UserMapper) target;
    throw null;
  }
}

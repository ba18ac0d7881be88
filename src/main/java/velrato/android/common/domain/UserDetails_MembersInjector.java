/*
 * Dagger MembersInjector for UserDetails that takes its target as an untyped Object.
 */
package velrato.android.common.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserDetails_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast fails with ClassCastException for other types.
    UserDetails instance = (UserDetails) o;
    throw null;
  }
}

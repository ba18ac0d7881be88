/*
 * Dagger MembersInjector for PermissionChecker. injectMembers casts the Object it receives to
 * PermissionChecker, so other types throw ClassCastException.
 */
package velrato.android.common.presentation.permission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PermissionChecker_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    PermissionChecker checker = (PermissionChecker) instance;
    throw null;
  }
}

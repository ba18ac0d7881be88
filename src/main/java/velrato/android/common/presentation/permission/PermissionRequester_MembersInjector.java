/*
 * Dagger MembersInjector for PermissionRequester. injectMembers casts its Object argument to
 * PermissionRequester, so other types throw ClassCastException.
 */
package velrato.android.common.presentation.permission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PermissionRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    PermissionRequester requester = (PermissionRequester) instance;
    throw null;
  }
}

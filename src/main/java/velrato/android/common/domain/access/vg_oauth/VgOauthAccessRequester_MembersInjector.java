/*
 * Dagger MembersInjector for VgOauthAccessRequester that takes its target as an untyped Object.
 */
package velrato.android.common.domain.access.vg_oauth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VgOauthAccessRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a VgOauthAccessRequester fails here with ClassCastException.
    VgOauthAccessRequester instance = (VgOauthAccessRequester) o;
    throw null;
  }
}

/*
 * Dagger MembersInjector for PortalRequester: an argument of another type fails the cast with
 * ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.api.portal.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PortalRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    PortalRequester requester = (PortalRequester) instance;
    throw null;
  }
}

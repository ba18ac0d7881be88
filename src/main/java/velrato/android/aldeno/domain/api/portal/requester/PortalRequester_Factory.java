/*
 * Dagger Factory for PortalRequester; get() throws null, which raises a NullPointerException
 * rather than returning an instance.
 */
package velrato.android.aldeno.domain.api.portal.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PortalRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

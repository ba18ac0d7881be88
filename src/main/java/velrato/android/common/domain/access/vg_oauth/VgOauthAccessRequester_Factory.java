/*
 * Dagger Factory registered for VgOauthAccessRequester through the untyped Factory interface, so
 * get returns Object.
 */
package velrato.android.common.domain.access.vg_oauth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VgOauthAccessRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger Factory registered for BannerRequester through the untyped Factory interface, returning
 * Object.
 */
package velrato.android.common.domain.api.banner.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BannerRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

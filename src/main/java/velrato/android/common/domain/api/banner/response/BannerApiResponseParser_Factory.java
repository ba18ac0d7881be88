/*
 * Dagger Factory whose get creates a new BannerApiResponseParser on every call, and the parser
 * needs no field injection.
 */
package velrato.android.common.domain.api.banner.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BannerApiResponseParser_Factory implements Factory {
  @Override
  public final Object get() {
    return new BannerApiResponseParser();
  }

  public static final class InstanceHolder {}
}

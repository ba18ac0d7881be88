/*
 * Dagger-generated Factory for VideoOnDemandRequester, used where the requester needs no injected
 * dependencies.
 */
package velrato.android.features.vod.domain.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoOnDemandRequester_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call returns a new requester, so callers of get() never share an instance.
    return new VideoOnDemandRequester();
  }

  public static final class InstanceHolder {
  }
}

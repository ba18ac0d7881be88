/*
 * Dagger-generated Factory for VideoOnDemandDataMapper, used where the mapper needs no injected
 * dependencies.
 */
package velrato.android.features.vod.domain.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoOnDemandDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call returns a new mapper from the no-argument constructor, so nothing is cached.
    return new VideoOnDemandDataMapper();
  }

  public static final class InstanceHolder {
  }
}

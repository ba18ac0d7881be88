/*
 * Dagger-generated Factory for VideoWorkoutVodItemMapper whose get() calls the mapper's
 * no-argument constructor and is typed as Object.
 */
package velrato.android.features.vod.domain.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoWorkoutVodItemMapper_Factory implements Factory {
  @Override
  public final Object get() {
    new VideoWorkoutVodItemMapper();
    throw null;
  }
}

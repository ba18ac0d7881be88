/*
 * Dagger-generated provider for VideoWorkoutClubItemMapper that implements the raw Factory
 * interface, with get() typed as Object.
 */
package velrato.android.features.vod.domain.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoWorkoutClubItemMapper_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

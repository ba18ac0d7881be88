/*
 * Dagger-generated members injector for VideoWorkoutVodItemMapper that narrows the raw Object
 * passed to injectMembers to the mapper type.
 */
package velrato.android.features.vod.domain.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutVodItemMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails here with ClassCastException.
    VideoWorkoutVodItemMapper instance = (VideoWorkoutVodItemMapper) o;
    throw null;
  }
}

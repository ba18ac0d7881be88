/*
 * Dagger-generated members injector for VideoWorkoutClubItemMapper that casts the raw Object
 * argument to the mapper type.
 */
package velrato.android.features.vod.domain.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutClubItemMapper_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails at this cast with ClassCastException.
    VideoWorkoutClubItemMapper instance = (VideoWorkoutClubItemMapper) o;
    throw null;
  }
}

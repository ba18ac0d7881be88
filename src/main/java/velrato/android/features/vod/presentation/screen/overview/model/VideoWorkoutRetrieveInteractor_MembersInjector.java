/*
 * Implements Dagger's MembersInjector, which receives a retrieve interactor that already exists
 * and fills in its injectable members.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class VideoWorkoutRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if the argument is not a VideoWorkoutRetrieveInteractor.
    VideoWorkoutRetrieveInteractor interactor = (VideoWorkoutRetrieveInteractor) instance;
    throw null;
  }
}

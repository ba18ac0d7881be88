/*
 * Implements Dagger's Factory interface for the save interactor; Dagger calls get whenever it
 * needs an instance.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoWorkoutSaveInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger Factory for the VOD filter interactor; as its first step, get reads the equipment keys by
 * id from the interactor class's Companion object.
 */
package velrato.android.features.vod.presentation.screen.overview.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class VideoWorkoutVodFilterInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    Object equipmentKeysById = VideoWorkoutVodFilterInteractor.Companion.getEquipmentKeysById();
    throw null;
  }
}

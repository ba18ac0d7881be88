/*
 * Dagger factory for GpsTrackingInteractor; get provides no instance and always fails with
 * NullPointerException through throw null.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GpsTrackingInteractor_Factory implements Factory<GpsTrackingInteractor> {
  @Override
  public GpsTrackingInteractor get() {
    throw null;
  }
}

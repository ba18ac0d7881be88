/*
 * Serves as the raw Dagger Factory for MedicalInfoPresenter; get() runs its no-argument
 * constructor yet returns nothing.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MedicalInfoPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any side effect or exception of the constructor happens here, before the throw.
    new MedicalInfoPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}

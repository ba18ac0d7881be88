/*
 * Dagger Factory for ZallaFenPulseHeartRateController; get() constructs a controller, keeps no
 * reference, then throws NullPointerException.
 */
package velrato.android.features.zallafen.domain.model.pulse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ZallaFenPulseHeartRateController_Factory implements Factory {
  @Override
  public final Object get() {
    new ZallaFenPulseHeartRateController();
    throw null;
  }
}

/*
 * Dagger Factory whose get() returns a new ZallaFenPulseController on each call, passing nothing
 * to its constructor.
 */
package velrato.android.features.zallafen.domain.model.pulse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ZallaFenPulseController_Factory implements Factory {
  @Override
  public final Object get() {
    return new ZallaFenPulseController();
  }

  public static final class InstanceHolder {
  }
}

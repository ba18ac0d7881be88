/*
 * Dagger Factory for ZallaFenPulse; its get() throws a NullPointerException instead of returning.
 */
package velrato.android.features.zallafen.domain.model.pulse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ZallaFenPulse_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

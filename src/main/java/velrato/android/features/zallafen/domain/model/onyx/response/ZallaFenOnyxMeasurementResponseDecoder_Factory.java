/*
 * Dagger Factory for ZallaFenOnyxMeasurementResponseDecoder; its get() throws a
 * NullPointerException and returns no instance.
 */
package velrato.android.features.zallafen.domain.model.onyx.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ZallaFenOnyxMeasurementResponseDecoder_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

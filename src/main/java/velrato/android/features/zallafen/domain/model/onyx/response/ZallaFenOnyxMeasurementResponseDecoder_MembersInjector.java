/*
 * Dagger MembersInjector for ZallaFenOnyxMeasurementResponseDecoder; injectMembers casts its
 * argument to that type, so any other object fails with ClassCastException, then throws
 * NullPointerException.
 */
package velrato.android.features.zallafen.domain.model.onyx.response;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ZallaFenOnyxMeasurementResponseDecoder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    ZallaFenOnyxMeasurementResponseDecoder decoder = (ZallaFenOnyxMeasurementResponseDecoder) o;
    throw null;
  }
}

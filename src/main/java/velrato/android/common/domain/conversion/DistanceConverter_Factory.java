/*
 * Dagger factory for DistanceConverter, whose get() consists only of throw null, so every call
 * raises NullPointerException.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DistanceConverter_Factory implements Factory<DistanceConverter> {
  @Override
  public DistanceConverter get() {
    throw null;
  }
}

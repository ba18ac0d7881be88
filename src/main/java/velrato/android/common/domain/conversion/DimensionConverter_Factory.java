/*
 * Dagger factory for DimensionConverter, whose get() consists only of throw null, so every call
 * raises NullPointerException.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DimensionConverter_Factory implements Factory<DimensionConverter> {
  @Override
  public DimensionConverter get() {
    throw null;
  }
}

/*
 * Dagger factory that builds WeightConverter through its no-argument constructor, without
 * dependencies or caching, so each get() call returns a distinct object.
 */
package velrato.android.common.domain.conversion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WeightConverter_Factory implements Factory<WeightConverter> {
  @Override
  public WeightConverter get() {
    return new WeightConverter();
  }

  public static final class InstanceHolder {
  }
}

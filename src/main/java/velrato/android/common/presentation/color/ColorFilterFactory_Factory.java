/*
 * Dagger factory that returns a new ColorFilterFactory on every get(); its nested InstanceHolder
 * class declares no members.
 */
package velrato.android.common.presentation.color;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ColorFilterFactory_Factory implements Factory {
  @Override
  public final Object get() {
    return new ColorFilterFactory();
  }

  public static final class InstanceHolder {
  }
}

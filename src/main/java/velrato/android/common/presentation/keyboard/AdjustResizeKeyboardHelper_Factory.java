/*
 * Dagger Factory for AdjustResizeKeyboardHelper, which needs no dependencies to build.
 */
package velrato.android.common.presentation.keyboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AdjustResizeKeyboardHelper_Factory implements Factory {
  @Override
  public final Object get() {
    // Nothing is cached, so each get() call returns a new, separate helper.
    return new AdjustResizeKeyboardHelper();
  }

  public static final class InstanceHolder {
  }
}

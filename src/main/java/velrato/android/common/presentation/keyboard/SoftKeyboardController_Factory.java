/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain a
 * SoftKeyboardController.
 */
package velrato.android.common.presentation.keyboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SoftKeyboardController_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger Factory whose get() builds a fresh DeeplinkBus on every call, so callers never share an
 * instance through it.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DeeplinkBus_Factory implements Factory<DeeplinkBus> {
  @Override
  public DeeplinkBus get() {
    return new DeeplinkBus();
  }

  /**
   * Declares no members, so it holds no cached DeeplinkBus.
   */
  public static final class InstanceHolder {
  }
}

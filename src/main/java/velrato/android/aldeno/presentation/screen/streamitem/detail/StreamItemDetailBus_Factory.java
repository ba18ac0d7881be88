/*
 * Dagger Factory that builds a new StreamItemDetailBus on each get call through its no-argument
 * constructor.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamItemDetailBus_Factory implements Factory {
  @Override
  public final Object get() {
    // The constructor takes no arguments, so no providers are consulted before the instance is
    // returned.
    return new StreamItemDetailBus();
  }

  public static final class InstanceHolder {
  }
}

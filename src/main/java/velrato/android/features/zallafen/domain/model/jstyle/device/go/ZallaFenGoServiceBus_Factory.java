package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for ZallaFenGoServiceBus; the bus has no constructor dependencies, so nothing
 * needs to be passed in.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoServiceBus_Factory implements Factory<ZallaFenGoServiceBus> {
  // Returns a new bus on each call; any sharing of one bus instance must come from the component's
  // scoping.
  @Override
  public ZallaFenGoServiceBus get() {
    return new ZallaFenGoServiceBus();
  }

  public static final class InstanceHolder {
  }
}

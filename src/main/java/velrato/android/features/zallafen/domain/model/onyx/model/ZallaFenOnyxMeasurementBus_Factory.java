package velrato.android.features.zallafen.domain.model.onyx.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for ZallaFenOnyxMeasurementBus; the bus has no constructor dependencies, so
 * nothing needs to be passed in.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxMeasurementBus_Factory implements Factory<ZallaFenOnyxMeasurementBus> {
  // Returns a new bus on each call; sharing one bus between publishers and subscribers depends on
  // the component's scoping.
  @Override
  public ZallaFenOnyxMeasurementBus get() {
    return new ZallaFenOnyxMeasurementBus();
  }

  public static final class InstanceHolder {
  }
}

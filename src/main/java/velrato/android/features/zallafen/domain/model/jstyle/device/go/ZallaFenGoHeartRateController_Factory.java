package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenGoHeartRateController instances, building each one through
 * the controller's no-argument constructor.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoHeartRateController_Factory implements Factory<ZallaFenGoHeartRateController> {
  @Override
  public ZallaFenGoHeartRateController get() {
    new ZallaFenGoHeartRateController();
    throw null;
  }
}

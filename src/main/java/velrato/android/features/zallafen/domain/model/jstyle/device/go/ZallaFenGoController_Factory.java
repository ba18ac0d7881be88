package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenGoController instances; the controller is built through
 * its no-argument constructor.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoController_Factory implements Factory<ZallaFenGoController> {
  @Override
  public ZallaFenGoController get() {
    new ZallaFenGoController();
    throw null;
  }
}

package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenGo device model instances to the graph on request.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGo_Factory implements Factory<ZallaFenGo> {
  @Override
  public ZallaFenGo get() {
    throw null;
  }
}

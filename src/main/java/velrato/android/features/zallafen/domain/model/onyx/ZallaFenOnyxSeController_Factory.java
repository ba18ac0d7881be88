package velrato.android.features.zallafen.domain.model.onyx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenOnyxSeController instances, building each one through the
 * controller's no-argument constructor.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxSeController_Factory implements Factory<ZallaFenOnyxSeController> {
  @Override
  public ZallaFenOnyxSeController get() {
    new ZallaFenOnyxSeController();
    throw null;
  }
}

package velrato.android.features.zallafen.domain.model.onyx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenOnyxController instances, building each one through the
 * controller's no-argument constructor.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxController_Factory implements Factory<ZallaFenOnyxController> {
  @Override
  public ZallaFenOnyxController get() {
    new ZallaFenOnyxController();
    throw null;
  }
}

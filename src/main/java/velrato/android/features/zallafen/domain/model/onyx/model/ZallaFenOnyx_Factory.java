package velrato.android.features.zallafen.domain.model.onyx.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenOnyx device model instances to the graph on request.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyx_Factory implements Factory<ZallaFenOnyx> {
  @Override
  public ZallaFenOnyx get() {
    throw null;
  }
}

package velrato.android.features.zallafen.domain.model.onyx.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenOnyxSe device model instances to the graph on request.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxSe_Factory implements Factory<ZallaFenOnyxSe> {
  @Override
  public ZallaFenOnyxSe get() {
    throw null;
  }
}

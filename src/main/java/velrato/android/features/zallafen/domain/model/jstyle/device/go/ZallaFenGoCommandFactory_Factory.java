package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that supplies ZallaFenGoCommandFactory instances to the graph when the command
 * factory is requested as a dependency.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoCommandFactory_Factory implements Factory<ZallaFenGoCommandFactory> {
  @Override
  public ZallaFenGoCommandFactory get() {
    throw null;
  }
}

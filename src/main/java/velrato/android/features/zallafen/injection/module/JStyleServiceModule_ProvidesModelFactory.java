/*
 * The static provideModel asks the given JStyleServiceModule for its ZallaFenDevice.Model and
 * rejects null, while get() calls that helper with a null module.
 */
package velrato.android.features.zallafen.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.features.zallafen.domain.model.ZallaFenDevice;

import java.util.Objects;

/**
 * Dagger factory for the ZallaFenDevice.Model binding in JStyleServiceModule.
 */
@DaggerGenerated
public final class JStyleServiceModule_ProvidesModelFactory implements Factory {
  @Override
  public final Object get() {
    // With a null module, module.provideModel() throws NullPointerException, so throw null below
    // is not reached.
    provideModel(null);
    throw null;
  }

  public static ZallaFenDevice.Model provideModel(JStyleServiceModule module) {
    ZallaFenDevice.Model model = module.provideModel();
    // A null model becomes a NullPointerException carrying this message, so callers never receive
    // null.
    Objects.requireNonNull(model, "Cannot return null from a non-@Nullable @Provides method");
    return model;
  }
}

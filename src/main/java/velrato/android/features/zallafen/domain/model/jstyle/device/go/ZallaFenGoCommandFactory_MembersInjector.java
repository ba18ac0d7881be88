package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoCommandFactory; it is meant to fill injected fields on an
 * instance that was already constructed elsewhere.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoCommandFactory_MembersInjector implements MembersInjector<ZallaFenGoCommandFactory> {
  public ZallaFenGoCommandFactory_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoCommandFactory instance) {
    throw null;
  }
}

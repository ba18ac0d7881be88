package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoController; it is meant to set injected fields after
 * construction, so it runs on an existing instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoController_MembersInjector implements MembersInjector<ZallaFenGoController> {
  public ZallaFenGoController_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoController instance) {
    throw null;
  }
}

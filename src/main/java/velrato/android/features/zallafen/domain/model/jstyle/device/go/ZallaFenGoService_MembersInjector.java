package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoService; a service is created by the platform, so its
 * fields are injected afterwards.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoService_MembersInjector implements MembersInjector<ZallaFenGoService> {
  public ZallaFenGoService_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoService instance) {
    throw null;
  }
}

package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGoHeartRateController; it is meant to fill injected fields
 * on an already constructed controller instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGoHeartRateController_MembersInjector implements MembersInjector<ZallaFenGoHeartRateController> {
  public ZallaFenGoHeartRateController_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGoHeartRateController instance) {
    throw null;
  }
}

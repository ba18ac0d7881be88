package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenGo; it is meant to fill injected fields on an existing
 * ZallaFenGo instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenGo_MembersInjector implements MembersInjector<ZallaFenGo> {
  public ZallaFenGo_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenGo instance) {
    throw null;
  }
}

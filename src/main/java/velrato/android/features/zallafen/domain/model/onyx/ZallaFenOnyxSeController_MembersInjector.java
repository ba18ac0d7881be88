package velrato.android.features.zallafen.domain.model.onyx;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenOnyxSeController; it is meant to fill injected fields on an
 * already constructed controller instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxSeController_MembersInjector implements MembersInjector<ZallaFenOnyxSeController> {
  public ZallaFenOnyxSeController_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenOnyxSeController instance) {
    throw null;
  }
}

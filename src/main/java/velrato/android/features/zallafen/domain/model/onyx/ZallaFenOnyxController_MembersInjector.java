package velrato.android.features.zallafen.domain.model.onyx;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenOnyxController; it is meant to set injected fields on a
 * controller that already exists.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxController_MembersInjector implements MembersInjector<ZallaFenOnyxController> {
  public ZallaFenOnyxController_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenOnyxController instance) {
    throw null;
  }
}

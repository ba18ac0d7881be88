package velrato.android.features.zallafen.domain.model.onyx.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenOnyxSe; it is meant to fill injected fields on an existing
 * ZallaFenOnyxSe instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyxSe_MembersInjector implements MembersInjector<ZallaFenOnyxSe> {
  public ZallaFenOnyxSe_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenOnyxSe instance) {
    throw null;
  }
}

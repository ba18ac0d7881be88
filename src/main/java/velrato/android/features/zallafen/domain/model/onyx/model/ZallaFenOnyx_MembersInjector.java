package velrato.android.features.zallafen.domain.model.onyx.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for ZallaFenOnyx; it is meant to fill injected fields on an existing
 * ZallaFenOnyx instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ZallaFenOnyx_MembersInjector implements MembersInjector<ZallaFenOnyx> {
  public ZallaFenOnyx_MembersInjector() {
  }

  @Override
  public void injectMembers(ZallaFenOnyx instance) {
    throw null;
  }
}

/*
 * Dagger Factory through whose get() the dependency graph obtains a GoogleSmartLockPresenter,
 * built with its no-argument constructor.
 */
package velrato.android.common.presentation.google.smartlock.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GoogleSmartLockPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new GoogleSmartLockPresenter();
    throw null;
  }
}

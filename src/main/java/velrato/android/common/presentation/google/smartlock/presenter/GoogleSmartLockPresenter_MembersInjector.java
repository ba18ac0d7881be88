/*
 * Dagger MembersInjector for GoogleSmartLockPresenter. injectMembers takes the target as a plain
 * Object and casts it, so passing any other type throws ClassCastException.
 */
package velrato.android.common.presentation.google.smartlock.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GoogleSmartLockPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    GoogleSmartLockPresenter presenter = (GoogleSmartLockPresenter) instance;
    throw null;
  }
}

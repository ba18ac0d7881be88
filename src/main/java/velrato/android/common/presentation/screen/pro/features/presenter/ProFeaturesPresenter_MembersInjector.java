/*
 * Dagger MembersInjector for ProFeaturesPresenter. injectMembers casts its untyped argument to the
 * presenter class, so any other object throws ClassCastException.
 */
package velrato.android.common.presentation.screen.pro.features.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProFeaturesPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ProFeaturesPresenter presenter = (ProFeaturesPresenter) instance;
    throw null;
  }
}

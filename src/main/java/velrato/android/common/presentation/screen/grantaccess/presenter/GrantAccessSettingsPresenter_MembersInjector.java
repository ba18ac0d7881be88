/*
 * Dagger MembersInjector for GrantAccessSettingsPresenter. injectMembers receives the target
 * untyped and casts it, so passing any other type throws ClassCastException.
 */
package velrato.android.common.presentation.screen.grantaccess.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GrantAccessSettingsPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    GrantAccessSettingsPresenter presenter = (GrantAccessSettingsPresenter) instance;
    throw null;
  }
}

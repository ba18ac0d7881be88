/*
 * Dagger MembersInjector for SupportAccessInteractor. injectMembers casts the Object it is handed
 * to SupportAccessInteractor, so any other type throws ClassCastException.
 */
package velrato.android.common.presentation.screen.grantaccess.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SupportAccessInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    SupportAccessInteractor interactor = (SupportAccessInteractor) instance;
    throw null;
  }
}

/*
 * Dagger-generated members injector for ProgressLoggingPresenter that accepts a raw Object and
 * casts it to the presenter type.
 */
package velrato.android.features.progress.presentation.screen.log.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressLoggingPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The raw MembersInjector signature makes this cast necessary, and a wrong argument type
    // throws ClassCastException.
    ProgressLoggingPresenter instance = (ProgressLoggingPresenter) o;
    throw null;
  }
}

/*
 * Dagger-generated members injector for ProgressLoggingInteractor that takes a raw Object in
 * injectMembers and narrows it to the interactor type.
 */
package velrato.android.features.progress.presentation.screen.log.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressLoggingInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type fails here with ClassCastException.
    ProgressLoggingInteractor instance = (ProgressLoggingInteractor) o;
    throw null;
  }
}

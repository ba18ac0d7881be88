/*
 * Dagger-generated members injector for BodyMetricsInteractor that casts the raw Object given to
 * injectMembers to the interactor type.
 */
package velrato.android.features.progress.presentation.screen.selector.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyMetricsInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails here with ClassCastException.
    BodyMetricsInteractor instance = (BodyMetricsInteractor) o;
    throw null;
  }
}

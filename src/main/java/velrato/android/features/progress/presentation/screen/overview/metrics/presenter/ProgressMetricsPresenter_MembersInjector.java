/*
 * Dagger-generated members injector for ProgressMetricsPresenter that casts the raw Object passed
 * to injectMembers to the presenter type.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressMetricsPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails at this cast with ClassCastException.
    ProgressMetricsPresenter instance = (ProgressMetricsPresenter) o;
    throw null;
  }
}

/*
 * Dagger-generated members injector for ProgressMetricsFragment that narrows the raw Object
 * argument of injectMembers to the fragment type.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressMetricsFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a ProgressMetricsFragment throws ClassCastException here.
    ProgressMetricsFragment instance = (ProgressMetricsFragment) o;
    throw null;
  }
}

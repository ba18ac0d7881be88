/*
 * Dagger-generated Factory for ProgressMetricsPresenter whose get() calls the presenter's
 * no-argument constructor under the raw Factory interface.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressMetricsPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ProgressMetricsPresenter();
    throw null;
  }
}

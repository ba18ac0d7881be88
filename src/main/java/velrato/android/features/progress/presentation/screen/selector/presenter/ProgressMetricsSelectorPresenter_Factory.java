/*
 * Dagger-generated Factory for ProgressMetricsSelectorPresenter whose get() calls its no-argument
 * constructor and is typed as Object.
 */
package velrato.android.features.progress.presentation.screen.selector.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressMetricsSelectorPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ProgressMetricsSelectorPresenter();
    throw null;
  }
}

/*
 * Dagger-generated Factory for ProgressLoggingPresenter whose get() calls the presenter's
 * no-argument constructor and is typed as Object.
 */
package velrato.android.features.progress.presentation.screen.log.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressLoggingPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ProgressLoggingPresenter();
    throw null;
  }
}

/*
 * Implements Dagger's Factory raw for ProgressTrackerDetailInteractor; get builds the interactor
 * through its no-argument constructor.
 */
package velrato.android.features.progress.presentation.screen.detail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressTrackerDetailInteractor_Factory implements Factory {
  @Override
  public Object get() {
    new ProgressTrackerDetailInteractor();
    throw null;
  }
}

/*
 * Implements Dagger's Factory raw for ProgressTrackerDetailPresenter; get builds the presenter
 * through its no-argument constructor.
 */
package velrato.android.features.progress.presentation.screen.detail.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressTrackerDetailPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ProgressTrackerDetailPresenter();
    throw null;
  }
}

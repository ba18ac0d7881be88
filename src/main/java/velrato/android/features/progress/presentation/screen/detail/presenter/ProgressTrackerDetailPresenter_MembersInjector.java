/*
 * Implements Dagger's MembersInjector raw for ProgressTrackerDetailPresenter, so injectMembers
 * accepts a plain Object and casts it.
 */
package velrato.android.features.progress.presentation.screen.detail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressTrackerDetailPresenter_MembersInjector implements MembersInjector {
  // Passing anything other than a ProgressTrackerDetailPresenter fails at the cast with a
  // ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    ProgressTrackerDetailPresenter presenter = (ProgressTrackerDetailPresenter) instance;
    throw null;
  }
}

/*
 * Implements Dagger's MembersInjector raw for ProgressTrackerDetailInteractor, so injectMembers
 * accepts a plain Object and casts it.
 */
package velrato.android.features.progress.presentation.screen.detail.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressTrackerDetailInteractor_MembersInjector implements MembersInjector {
  // Passing anything other than a ProgressTrackerDetailInteractor fails at the cast with a
  // ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    ProgressTrackerDetailInteractor interactor = (ProgressTrackerDetailInteractor) instance;
    throw null;
  }
}

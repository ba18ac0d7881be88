/*
 * Implements Dagger's MembersInjector raw for ProgressTrackerDetailActivity, so injectMembers
 * accepts a plain Object and casts it.
 */
package velrato.android.features.progress.presentation.screen.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressTrackerDetailActivity_MembersInjector implements MembersInjector {
  // Anything other than a ProgressTrackerDetailActivity fails at the cast with a
  // ClassCastException.
  @Override
  public void injectMembers(Object instance) {
    ProgressTrackerDetailActivity activity = (ProgressTrackerDetailActivity) instance;
    throw null;
  }
}

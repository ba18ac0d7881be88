/*
 * Dagger factory for ChallengeUpdatesPresenter, implemented through the raw Factory interface.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeUpdatesPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call builds a fresh presenter with its no-argument constructor, so no instance is
    // shared between calls.
    new ChallengeUpdatesPresenter();
    throw null;
  }
}

/*
 * Dagger members injector for ChallengeUpdatesPresenter, taking the target as Object via the raw
 * MembersInjector interface.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeUpdatesPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Narrows the argument to ChallengeUpdatesPresenter; a non-null object of another type fails
    // with ClassCastException.
    ChallengeUpdatesPresenter instance = (ChallengeUpdatesPresenter) o;
    throw null;
  }
}

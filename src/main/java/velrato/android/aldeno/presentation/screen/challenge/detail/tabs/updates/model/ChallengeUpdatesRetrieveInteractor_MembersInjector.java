/*
 * Dagger members injector for ChallengeUpdatesRetrieveInteractor, receiving its target as a plain
 * Object through the raw MembersInjector interface.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeUpdatesRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast requires a ChallengeUpdatesRetrieveInteractor; any other non-null argument throws
    // ClassCastException.
    ChallengeUpdatesRetrieveInteractor instance = (ChallengeUpdatesRetrieveInteractor) o;
    throw null;
  }
}

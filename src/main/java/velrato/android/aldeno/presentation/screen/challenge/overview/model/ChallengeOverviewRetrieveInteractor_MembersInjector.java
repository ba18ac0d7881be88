/*
 * Dagger members injector for ChallengeOverviewRetrieveInteractor, receiving the target as a plain
 * Object through raw MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeOverviewRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast requires a ChallengeOverviewRetrieveInteractor; any other non-null argument throws
    // ClassCastException.
    ChallengeOverviewRetrieveInteractor instance = (ChallengeOverviewRetrieveInteractor) o;
    throw null;
  }
}

/*
 * Dagger members injector for ChallengeOverviewPresenter, taking the target as Object via raw
 * MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeOverviewPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Narrows the argument to ChallengeOverviewPresenter; other non-null types fail with
    // ClassCastException.
    ChallengeOverviewPresenter instance = (ChallengeOverviewPresenter) o;
    throw null;
  }
}

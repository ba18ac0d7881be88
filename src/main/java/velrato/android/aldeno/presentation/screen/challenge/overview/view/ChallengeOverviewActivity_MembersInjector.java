/*
 * Dagger members injector for ChallengeOverviewActivity, typed as a raw MembersInjector over
 * Object.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeOverviewActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Only a ChallengeOverviewActivity passes this cast; a mismatched non-null argument throws
    // ClassCastException.
    ChallengeOverviewActivity instance = (ChallengeOverviewActivity) o;
    throw null;
  }
}

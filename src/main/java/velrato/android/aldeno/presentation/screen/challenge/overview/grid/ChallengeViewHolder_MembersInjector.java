/*
 * Dagger members injector for ChallengeViewHolder, implemented over the raw MembersInjector
 * interface.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Requires a ChallengeViewHolder; a non-null argument of another type throws
    // ClassCastException here.
    ChallengeViewHolder instance = (ChallengeViewHolder) o;
    throw null;
  }
}

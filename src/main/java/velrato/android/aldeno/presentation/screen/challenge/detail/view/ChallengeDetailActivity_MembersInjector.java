/*
 * Dagger members injector for ChallengeDetailActivity, accepting its target as Object through raw
 * MembersInjector.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeDetailActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Only a ChallengeDetailActivity passes this cast; other non-null objects throw
    // ClassCastException.
    ChallengeDetailActivity instance = (ChallengeDetailActivity) o;
    throw null;
  }
}

/*
 * Dagger members injector for ChallengeUpdatesFragment, typed as a raw MembersInjector over
 * Object.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChallengeUpdatesFragment_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast requires a ChallengeUpdatesFragment; a mismatched non-null argument throws
    // ClassCastException.
    ChallengeUpdatesFragment instance = (ChallengeUpdatesFragment) o;
    throw null;
  }
}

/*
 * Implements Dagger's Factory contract for ChallengeRequester, so the component calls get()
 * whenever that type is needed.
 */
package velrato.android.aldeno.domain.api.challenge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ChallengeRequester_Factory implements Factory<ChallengeRequester> {
  @Override
  public ChallengeRequester get() {
    throw null;
  }
}

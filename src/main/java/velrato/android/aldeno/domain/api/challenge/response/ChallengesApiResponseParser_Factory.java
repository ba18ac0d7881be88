/*
 * Dagger factory whose get() builds a new ChallengesApiResponseParser with the no-argument
 * constructor on each call, so every caller gets its own parser and shares no state.
 */
package velrato.android.aldeno.domain.api.challenge.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ChallengesApiResponseParser_Factory implements Factory<ChallengesApiResponseParser> {
  public static final class InstanceHolder {
  }

  @Override
  public ChallengesApiResponseParser get() {
    return new ChallengesApiResponseParser();
  }
}

/*
 * Dagger factory whose get() builds a new ChallengeApiResponseParser with the no-argument
 * constructor on each call, so every caller gets its own parser and shares no state.
 */
package velrato.android.aldeno.domain.api.challenge.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ChallengeApiResponseParser_Factory implements Factory<ChallengeApiResponseParser> {
  public static final class InstanceHolder {
  }

  @Override
  public ChallengeApiResponseParser get() {
    return new ChallengeApiResponseParser();
  }
}

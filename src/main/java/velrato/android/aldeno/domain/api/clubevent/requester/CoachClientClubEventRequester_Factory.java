/*
 * Implements Dagger's Factory contract for CoachClientClubEventRequester, so the generated
 * component calls get() whenever that type is requested.
 */
package velrato.android.aldeno.domain.api.clubevent.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CoachClientClubEventRequester_Factory
    implements Factory<CoachClientClubEventRequester> {
  @Override
  public CoachClientClubEventRequester get() {
    throw null;
  }
}

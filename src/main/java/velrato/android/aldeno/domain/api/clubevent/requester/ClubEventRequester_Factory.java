/*
 * Implements Dagger's Factory contract for ClubEventRequester, so the component calls get()
 * whenever that type is needed.
 */
package velrato.android.aldeno.domain.api.clubevent.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubEventRequester_Factory implements Factory<ClubEventRequester> {
  @Override
  public ClubEventRequester get() {
    throw null;
  }
}

/*
 * Implements Dagger's Factory contract for FitnessClubRequester, so the component calls get()
 * whenever that type is needed.
 */
package velrato.android.aldeno.domain.api.club.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessClubRequester_Factory implements Factory<FitnessClubRequester> {
  @Override
  public FitnessClubRequester get() {
    throw null;
  }
}

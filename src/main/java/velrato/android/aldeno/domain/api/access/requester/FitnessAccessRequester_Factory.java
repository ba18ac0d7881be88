/*
 * Implements Dagger's Factory contract for FitnessAccessRequester, so the component calls get()
 * whenever the type is needed.
 */
package velrato.android.aldeno.domain.api.access.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessAccessRequester_Factory implements Factory<FitnessAccessRequester> {
  @Override
  public FitnessAccessRequester get() {
    throw null;
  }
}

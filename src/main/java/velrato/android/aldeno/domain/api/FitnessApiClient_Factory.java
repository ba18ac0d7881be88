/*
 * Implements Dagger's Factory contract for FitnessApiClient, so the component calls get() for each
 * request of that type.
 */
package velrato.android.aldeno.domain.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessApiClient_Factory implements Factory<FitnessApiClient> {
  @Override
  public FitnessApiClient get() {
    new FitnessApiClient();
    throw null;
  }
}

/*
 * Dagger Factory for FitnessUserRequester; get() throws null, which raises a NullPointerException
 * rather than returning an instance.
 */
package velrato.android.aldeno.domain.api.user.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FitnessUserRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

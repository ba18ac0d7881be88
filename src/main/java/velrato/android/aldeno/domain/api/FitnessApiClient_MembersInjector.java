/*
 * Dagger members injector for FitnessApiClient, through which a component sets the injected fields
 * on an already constructed instance.
 */
package velrato.android.aldeno.domain.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessApiClient_MembersInjector implements MembersInjector<FitnessApiClient> {
  @Override
  public void injectMembers(FitnessApiClient instance) {
    throw null;
  }

}

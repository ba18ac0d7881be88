/*
 * Dagger members injector for FitnessSessionHandler, which receives an already created instance
 * and is where a component sets its injected fields.
 */
package velrato.android.aldeno.domain.access;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitnessSessionHandler_MembersInjector
    implements MembersInjector<FitnessSessionHandler> {
  @Override
  public void injectMembers(FitnessSessionHandler instance) {
    throw null;
  }

}

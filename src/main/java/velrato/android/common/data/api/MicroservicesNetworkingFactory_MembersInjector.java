/*
 * Dagger MembersInjector for MicroservicesNetworkingFactory, which a component calls with an
 * existing instance to fill its injected members.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MicroservicesNetworkingFactory_MembersInjector implements MembersInjector<MicroservicesNetworkingFactory> {
  @Override
  public void injectMembers(MicroservicesNetworkingFactory instance) {
    throw null;
  }
}

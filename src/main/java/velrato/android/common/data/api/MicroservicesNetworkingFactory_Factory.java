/*
 * Dagger Factory binding for MicroservicesNetworkingFactory, which a component queries through get
 * whenever it needs this networking factory.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MicroservicesNetworkingFactory_Factory implements Factory<MicroservicesNetworkingFactory> {
  @Override
  public MicroservicesNetworkingFactory get() {
    new MicroservicesNetworkingFactory();
    throw null;
  }
}

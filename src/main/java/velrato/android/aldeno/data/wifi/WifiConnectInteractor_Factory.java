/*
 * Implements Dagger's Factory contract for WifiConnectInteractor, so the generated component calls
 * get() whenever that type is requested.
 */
package velrato.android.aldeno.data.wifi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WifiConnectInteractor_Factory implements Factory<WifiConnectInteractor> {
  @Override
  public WifiConnectInteractor get() {
    new WifiConnectInteractor();
    throw null;
  }
}

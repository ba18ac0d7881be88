/*
 * Dagger members injector for WifiConnectInteractor, through which a component sets the injected
 * fields on an existing instance.
 */
package velrato.android.aldeno.data.wifi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WifiConnectInteractor_MembersInjector
    implements MembersInjector<WifiConnectInteractor> {
  @Override
  public void injectMembers(WifiConnectInteractor instance) {
    throw null;
  }

}

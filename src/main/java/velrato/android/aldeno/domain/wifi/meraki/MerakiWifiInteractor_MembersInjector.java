/*
 * Dagger MembersInjector for MerakiWifiInteractor; injectMembers touches no field of the given
 * instance and throws a NullPointerException.
 */
package velrato.android.aldeno.domain.wifi.meraki;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MerakiWifiInteractor_MembersInjector implements MembersInjector<MerakiWifiInteractor> {
  @Override
  public void injectMembers(MerakiWifiInteractor instance) {
    throw null;
  }
}

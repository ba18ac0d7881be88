/*
 * Dagger Factory for MerakiWifiInteractor; get() throws a NullPointerException, which is what
 * throwing null does in Java.
 */
package velrato.android.aldeno.domain.wifi.meraki;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MerakiWifiInteractor_Factory implements Factory<MerakiWifiInteractor> {
    @Override
    public MerakiWifiInteractor get() {
        throw null;
  }
}

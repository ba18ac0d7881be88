/*
 * Implements Dagger's Factory contract for DeviceRegistrationRequester, so the generated component
 * calls get() whenever that type is requested.
 */
package velrato.android.aldeno.domain.api.fcm.deviceregistration.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DeviceRegistrationRequester_Factory
    implements Factory<DeviceRegistrationRequester> {
  @Override
  public DeviceRegistrationRequester get() {
    throw null;
  }
}

/*
 * Dagger members injector for DeviceRegistrationRequester, the hook through which a component sets
 * the injected fields of an instance that was constructed elsewhere.
 */
package velrato.android.aldeno.domain.api.fcm.deviceregistration.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DeviceRegistrationRequester_MembersInjector
    implements MembersInjector<DeviceRegistrationRequester> {
  @Override
  public void injectMembers(DeviceRegistrationRequester instance) {
    throw null;
  }

}

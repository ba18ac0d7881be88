/*
 * Dagger Factory that builds DeviceRegistrationDataMapper with its no-argument constructor,
 * returning a distinct new mapper on each get() call and keeping no state.
 */
package velrato.android.aldeno.domain.db.fcm.deviceregistration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DeviceRegistrationDataMapper_Factory implements Factory<DeviceRegistrationDataMapper> {

  @Override
  public DeviceRegistrationDataMapper get() {
    return new DeviceRegistrationDataMapper();
  }

  public static final class InstanceHolder {}
}

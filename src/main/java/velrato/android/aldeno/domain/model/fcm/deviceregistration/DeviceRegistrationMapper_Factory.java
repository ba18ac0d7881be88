/*
 * Dagger-generated Factory that a Dagger component uses to supply DeviceRegistrationMapper objects
 * through the mapper's no-argument constructor.
 */
package velrato.android.aldeno.domain.model.fcm.deviceregistration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DeviceRegistrationMapper_Factory implements Factory<DeviceRegistrationMapper> {
  /**
   * Nothing here caches the result, so every call returns a new, distinct mapper.
   */
  @Override
  public DeviceRegistrationMapper get() {
    return new DeviceRegistrationMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger factory whose get() builds a fresh LocationSettingsBus with its no-argument constructor
 * on every call, so no two callers share an instance.
 */
package velrato.android.aldeno.data.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LocationSettingsBus_Factory implements Factory<LocationSettingsBus> {
  public static final class InstanceHolder {
  }

  @Override
  public LocationSettingsBus get() {
    return new LocationSettingsBus();
  }
}

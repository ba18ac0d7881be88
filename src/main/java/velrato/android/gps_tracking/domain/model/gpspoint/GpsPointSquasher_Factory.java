/*
 * Implements Dagger's Factory contract for GpsPointSquasher, building it with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.gps_tracking.domain.model.gpspoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GpsPointSquasher_Factory implements Factory {
  @Override
  public final Object get() {
    // A new GpsPointSquasher is created on every call, so two calls return two distinct objects;
    // this class keeps no cached instance.
    return new GpsPointSquasher();
  }

  public static final class InstanceHolder {}
}

/*
 * Implements Dagger's Factory contract for LocationSettingsController, so the generated component
 * calls get() whenever that type is requested.
 */
package velrato.android.aldeno.data.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class LocationSettingsController_Factory implements Factory<LocationSettingsController> {
  @Override
  public LocationSettingsController get() {
    new LocationSettingsController();
    throw null;
  }
}

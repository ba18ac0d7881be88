/*
 * Implements Dagger's MembersInjector for LocationSettingsController, the hook through which a
 * component fills the injected fields of an already built instance.
 */
package velrato.android.aldeno.data.location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class LocationSettingsController_MembersInjector
    implements MembersInjector<LocationSettingsController> {
  @Override
  public void injectMembers(LocationSettingsController instance) {
    throw null;
  }

}

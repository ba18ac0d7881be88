/*
 * Implements Dagger's MembersInjector contract for GpsTrackingSessionService, casting the Object
 * handed to injectMembers to the service type.
 */
package velrato.android.gps_tracking.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GpsTrackingSessionService_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // This cast is where a wrong target type shows up, as a ClassCastException, before anything
    // else runs.
    GpsTrackingSessionService instance = (GpsTrackingSessionService) o;
    throw null;
  }
}

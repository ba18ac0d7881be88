/*
 * Implements Dagger's Factory contract for GpsSessionNotificationManager in the same package.
 */
package velrato.android.gps_tracking.domain.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GpsSessionNotificationManager_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

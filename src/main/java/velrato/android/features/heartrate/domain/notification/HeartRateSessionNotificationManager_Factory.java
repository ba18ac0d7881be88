/*
 * Dagger-generated Factory typed to HeartRateSessionNotificationManager; Dagger calls get()
 * through the Factory interface to obtain that manager.
 */
package velrato.android.features.heartrate.domain.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class HeartRateSessionNotificationManager_Factory implements Factory<HeartRateSessionNotificationManager> {
    @Override
    public final HeartRateSessionNotificationManager get() {
        throw null;
    }
}

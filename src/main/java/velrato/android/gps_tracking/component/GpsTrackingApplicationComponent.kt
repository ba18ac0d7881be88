/*
 * Declares the single injection entry point that the GPS tracking session service needs from the
 * application component.
 */
package velrato.android.gps_tracking.component

import velrato.android.gps_tracking.service.GpsTrackingSessionService

/**
 * What the GPS tracking module needs from the application component; the app's application
 * component serves it (see Injector.ComponentFactory).
 */
interface GpsTrackingApplicationComponent {
    fun injectGpsTrackingSessionService(service: GpsTrackingSessionService)
}

/*
 * Gives every connectable device or service defaults that subclasses override: resource ids of 0,
 * no shop link, and enabled and allowed. Syncable and BodyMetricsTrackable are extra roles a
 * subclass can take on.
 */
package velrato.android.common.domain.devices

import velrato.android.common.data.unit.Timestamp

/**
 * A device or service the app can connect to (scales, trackers, Google Fit).
 */
abstract class ExternalConnection {

    open val thumbResId: Int
        get() = 0

    open val nameResId: Int
        get() = 0

    open val subtitleResId: Int
        get() = 0

    /**
     * Where the device can be bought; null when there is no shop link.
     */
    open val buyUrl: String?
        get() = null

    open val isEnabled: Boolean
        get() = true

    open fun isAllowedForUser(): Boolean = true

    /**
     * Available only when both checks pass, so a subclass overriding either isEnabled or
     * isAllowedForUser changes this result too.
     */
    open fun isAvailable(): Boolean = isEnabled && isAllowedForUser()

    /**
     * A connection whose data is pulled in by syncing.
     */
    interface Syncable {
        val lastSyncTimestamp: Timestamp

        // Defaults to lastSyncTimestamp, so an implementer only has to supply that one value.
        val lastSyncTime: Timestamp
            get() = lastSyncTimestamp
    }

    /**
     * A connection that measures body metrics; the types are body metric definition types.
     */
    interface BodyMetricsTrackable {
        fun getBodyMetricTypes(): Array<String>
    }
}

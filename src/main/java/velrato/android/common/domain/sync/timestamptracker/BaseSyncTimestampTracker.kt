/*
 * Stores each sync timestamp in VelratoAppBase.prefs as a Long of milliseconds under the caller's
 * key; a key never saved loads as Timestamp.fromMillis(0).
 */
package velrato.android.common.domain.sync.timestamptracker

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp

object BaseSyncTimestampTracker {
    @JvmStatic
    fun loadTimestamp(key: String): Timestamp {
        val millis = VelratoAppBase.prefs.getLong(key, 0L)

        return Timestamp.fromMillis(millis)
    }

    @JvmStatic
    fun saveTimestamp(key: String, timestamp: Timestamp) {
        VelratoAppBase.prefs.saveLong(key, timestamp.toMillis())
    }
}

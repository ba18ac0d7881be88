/*
 * Reads and clears per-feature sync timestamps, each kept under the string key of an Options
 * entry.
 */
package velrato.android.aldeno.domain.sync.timestamptracker

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncOptions
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker
import kotlin.jvm.JvmStatic

class SyncTimestampTracker {

    companion object {

        @JvmStatic
        fun resetTimestamp(options: Options) {
            // Clearing the key makes the next load use whatever loadTimestamp returns for a
            // missing key. DownloadNotifications treats zero millis as a first sync.
            VelratoAppBase.syncPrefs.remove(options.key)
        }

        @JvmStatic
        fun getTimestamp(options: Options): Timestamp {
            return BaseSyncTimestampTracker.loadTimestamp(options.key)
        }
    }

    /**
     * Keys address values that are already stored, so renaming one orphans its saved time.
     */
    enum class Options(val key: String) : SyncOptions {
        SOCIAL_UPDATES("socialupdate"),
        NOTIFICATION("notification"),
        BOOKED_CLUB_EVENT("club_event")
    }
}

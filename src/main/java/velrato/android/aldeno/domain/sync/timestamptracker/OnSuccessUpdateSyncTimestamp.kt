/*
 * Success callback for sync tasks that stores the current time under the option's key before the
 * inherited OnSuccessLogTime handling runs.
 */
package velrato.android.aldeno.domain.sync.timestamptracker

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.timestamptracker.BaseSyncTimestampTracker
import rx.SingleSubscriber

class OnSuccessUpdateSyncTimestamp(singleSubscriber: SingleSubscriber<in Number>, taskName: String, val option: SyncTimestampTracker.Options) : OnSuccessLogTime<Any>(singleSubscriber, taskName) {

    override fun call() {
        BaseSyncTimestampTracker.saveTimestamp(option.key, Timestamp.now())
        super.call()
    }

}

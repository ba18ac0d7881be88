/*
 * Records a coach-client member sync timestamp as a success callback. When invoked, it stores the
 * given sync timestamp together with the current time under the chosen tracker option, then hands
 * off to the inherited call. The two constructors differ only in whether a subscriber is passed up
 * to the parent.
 */
package velrato.android.aldeno.domain.sync.timestamptracker.coach

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.timestamptracker.CoachClientSyncTimestampTracker
import rx.SingleSubscriber

class CoachClientOnSuccessUpdateSyncTimestamp : OnSuccessLogTime<Any> {
    private val syncTimestamp: Long
    private val options: CoachClientSyncTimestampTracker.Options

    constructor(
        singleSubscriber: SingleSubscriber<in Long>,
        processName: String,
        syncTimestamp: Long,
        option: CoachClientSyncTimestampTracker.Options
    ) : super(singleSubscriber, processName) {
        this.syncTimestamp = syncTimestamp
        this.options = option
    }

    override fun call() {
        // The timestamp is saved before super.call(), so it is already stored by the time the
        // parent's logic runs.
        CoachClientSyncTimestampTracker.saveMemberTimestamp(options, syncTimestamp, Timestamp.factory.now())
        super.call()
    }

    constructor(processName: String, syncTimestamp: Long, option: CoachClientSyncTimestampTracker.Options) : super(
        processName
    ) {
        this.syncTimestamp = syncTimestamp
        this.options = option
    }
}

/*
 * Callback run when a sync succeeds: whichever Rx interface invokes it, call stores the sync
 * timestamp through CommonSyncTimestampTracker, club-specific or global, then lets
 * OnSuccessLogTime log the elapsed time and notify the subscriber if one was given.
 */
package velrato.android.common.domain.sync

import velrato.android.common.data.unit.Timestamp
import rx.SingleSubscriber
import rx.functions.Func2
import rx.functions.FuncN

class CommonOnSuccessUpdateSyncTimestamp : OnSuccessLogTime<Any>, FuncN<Any?>, Func2<Any?, Any?, Any?> {

    private var options: CommonSyncTimestampTracker.Options
    /**
     * Taken at construction, before the sync runs, so the saved value is the sync's start time
     * rather than its end.
     */
    private var timestamp = Timestamp.factory.now()
    private var clubId: Long? = null

    constructor(subscriber: SingleSubscriber<in Long>, optionsKey: String, options: CommonSyncTimestampTracker.Options) : super(subscriber, optionsKey) {
        this.options = options
    }

    /** With a club id above 0 the club specific timestamp is updated. */
    constructor(subscriber: SingleSubscriber<in Long>, options: CommonSyncTimestampTracker.Options, clubId: Long?) : super(subscriber, "club goals downloaded") {
        this.options = options
        this.clubId = clubId
    }

    constructor(optionsKey: String, options: CommonSyncTimestampTracker.Options) : super(optionsKey) {
        this.options = options
    }

    /**
     * The FuncN and Func2 forms let this act as a combining function; the inputs are ignored and 0
     * is returned.
     */
    override fun call(vararg args: Any?): Any? {
        call()
        return 0
    }

    override fun call(first: Any?, second: Any?): Any? {
        call()
        return 0
    }

    override fun call() {
        val options = options

        // A null or non-positive club id falls back to the global key; for example, clubId 0 saves
        // under options.key alone.
        if (clubId != null && clubId!! > 0) {
            CommonSyncTimestampTracker.saveClubTimestamp(options, clubId!!, timestamp)
        } else {
            CommonSyncTimestampTracker.saveTimestamp(options, timestamp)
        }

        super.call()
    }
}

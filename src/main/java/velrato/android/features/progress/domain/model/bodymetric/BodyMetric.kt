/*
 * Holds one body measurement with its local and remote ids, and normalizes its inputs at
 * construction: the timestamp is passed through noon(), and any id that is null or not positive
 * becomes null.
 */
package velrato.android.features.progress.domain.model.bodymetric

import velrato.android.common.data.unit.Timestamp

class BodyMetric(localId: Long?, remoteId: Long?, var userId: Long, val type: String, val value: Float, timestamp: Timestamp, val unit: String, val modified: Timestamp, val deleted: Boolean, val manual: Boolean) {

    var timestamp: Timestamp
    var localId: Long? = null
    val isValid: Boolean
        get() = value > 0 && timestamp.toMillis() > 0
    var remoteId: Long? = null

    /**
     * Uses modified as both the timestamp and the modified time, with no ids and deleted set to
     * false.
     */
    constructor(userId: Long, type: String, value: Float, modified: Timestamp, unit: String, manual: Boolean) : this(null, null, userId, type, value, modified, unit, modified, false, manual) {}

    init {
        this.timestamp = timestamp.noon()
        this.localId = if (localId != null && localId > 0) localId else null
        this.remoteId = if (remoteId != null && remoteId > 0) remoteId else null
    }
}

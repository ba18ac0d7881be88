/*
 * Holds one medical-info record for a member, which may exist locally, on the server, or both.
 * When it is built, ids that are not positive and timestamps of zero millis become null. Assigning
 * value later stamps the edit time and sets dirty, so the change can be found for syncing.
 */
package velrato.android.coaching.domain.model.medicalinfo

import velrato.android.common.data.unit.Timestamp

class MedicalInfo(
        id: Long?,
        val guid: String?,
        localMemberId: Long?,
        memberId: Long?,
        val clubId: Long,
        val type: String,
        value: String,
        createdTimestamp: Timestamp?,
        editTimestamp: Timestamp?,
        endDateTimestamp: Timestamp?,
        val deleted: Boolean,
        dirty: Boolean
) {

    /**
     * Example: an id of 0 or -1 becomes null, the same as a missing id.
     */
    val id = nullIfNotPositive(id)
    val localMemberId = nullIfNotPositive(localMemberId)
    var memberId = nullIfNotPositive(memberId)
    // Setting the value marks the info as edited now and dirty.
    var value = ""
        set(value) {
            field = value
            editTimestamp = Timestamp.Factory.now()
            dirty = true
        }
    val createdTimestamp = nullIfZero(createdTimestamp)
    var editTimestamp = nullIfZero(editTimestamp)
    val endDateTimestamp = nullIfZero(endDateTimestamp)
    var dirty = false

    /**
     * The value setter overwrites editTimestamp and dirty, so this block restores both from the
     * constructor arguments afterwards; a plain construction then keeps the given state.
     */
    init {
        this.value = value
        this.editTimestamp = nullIfZero(editTimestamp)
        this.dirty = dirty
    }

    fun nullIfNotPositive(value: Long?): Long? {
        return if (value == null || value <= 0) {
            null
        } else {
            value
        }
    }

    fun nullIfZero(timestamp: Timestamp?): Timestamp? {
        return when {
            timestamp == null || timestamp.toMillis() == 0L -> null
            else -> timestamp
        }
    }

}

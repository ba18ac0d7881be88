/*
 * Holds one logged food as a mutable data class, with read-only aliases for its two ids and its
 * deleted flag.
 */
package velrato.android.common.domain.model.foodinstance

import velrato.android.common.data.unit.Timestamp

/**
 * One logged food: an amount of a portion of a food definition on a date. id is the local row id
 * (0 before it is stored), instId the server id (0 before it is sent).
 */
data class FoodInstance(
    var id: Long,
    var instId: Long,
    var foodId: String?,
    var localFoodId: Long,
    var date: Timestamp,
    var timestampEdit: Timestamp,
    var portionId: Int,
    var localPortionId: Long,
    var amount: Double,
    var eaten: Boolean,
    var eatTime: Long,
    var weight: Double,
    var deleted: Boolean,
    var dirty: Boolean,
    var clientId: String?
) {
    /**
     * The aliases read the fields live, so changing id or instId shows up here at once. remoteId
     * and instanceId both return instId. Being body properties, they take no part in equals or
     * copy.
     */
    val localId: Long
        get() = id

    val remoteId: Long
        get() = instId

    val instanceId: Long
        get() = instId

    val isDeleted: Boolean
        get() = deleted
}

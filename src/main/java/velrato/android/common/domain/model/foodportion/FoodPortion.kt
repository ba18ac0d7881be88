/*
 * Holds a food portion. rowId and localFoodId are body properties, so equals, copy and toString
 * leave them out.
 */
package velrato.android.common.domain.model.foodportion

/**
 * A named portion of a food definition (for example "1 slice", 30 g). id is the server portion id
 * (0 until the server assigned one), rowId the local row id and localFoodId the local row of the
 * food definition it belongs to.
 */
data class FoodPortion(
    var id: Int,
    var name: String,
    var weight: Int,
    var amount: Double,
    var unit: String?,
    var isDefault: Boolean
) {
    var localFoodId: Long = 0L

    var rowId: Long = 0L

    /**
     * The server id seen as a Long; writing it sets id.
     */
    var remoteId: Long
        get() = id.toLong()
        set(value) {
            // toInt keeps only the low 32 bits, so a value above Int.MAX_VALUE reads back as a
            // different number.
            id = value.toInt()
        }
}

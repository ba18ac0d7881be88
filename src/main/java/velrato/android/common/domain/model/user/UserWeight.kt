/*
 * A weight tied to a user id. Every write, including the one at construction through init, rounds
 * the value to one decimal and clamps it to 20–799.9. equals compares the user id, the stored
 * value and the unit.
 */
package velrato.android.common.domain.model.user

import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.extensions.clamp
import velrato.android.common.extensions.toFloatWithDecimals

class UserWeight(
    val userId: Long,
    value: Float,
    override val unit: WeightUnit
) : Weight(value, unit) {

    var weightValue = 0f
    override var value: Float
        get() = weightValue
        set(value) {
            // For example, 12 becomes 20 and 900 becomes 799.9.
            val newValue = value.toFloatWithDecimals(1).clamp(20f, 799.9f)
            weightValue = newValue
        }

    init {
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (other is UserWeight) {
            return userId == other.userId && weightValue == other.weightValue && unit == other.unit
        }
        return false
    }
}

/*
 * Holds one strength set whose amount is rescaled whenever its type changes, so the count and the
 * duration stay roughly comparable.
 */
package velrato.android.activity_core.domain.model.activity.set

import velrato.android.common.data.unit.Weight
import java.io.Serializable
import kotlin.math.ceil

class StrengthSet(
    var amount: Int,
    var weight: Weight,
    type: SetType,
    var order: Int
): Serializable {

    var type: SetType = type
        set(value) {
            // Assigning the type the set already has leaves amount untouched.
            if (field != value) {
                when (value) {
                    SetType.REPS -> {
                        // dividing potentially non divisible by 4 amount to a non empty bucket
                        amount = ceil(amount / 4f).toInt()

                        if (amount > 225) {
                            amount = 225
                        }
                    }
                    SetType.SECONDS -> {
                        // Converts reps to seconds, for example 3 reps becomes 12 seconds, capped
                        // at 900 seconds.
                        amount = ceil(amount * 4f).toInt()

                        if (amount > 60 * 15) {
                            amount = 60 * 15
                        }
                    }
                }
            }
            field = value
        }

    fun copy(): StrengthSet {
        // The new set refers to the same Weight instance as this one.
        return StrengthSet(amount, weight, type, order)
    }
}

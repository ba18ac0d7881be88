/*
 * Holds a weight value and its unit, formats the value for input fields and compares weights by
 * class, value and unit.
 */
package velrato.android.common.data.unit

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A weight [value] in its [unit]; conversions are done by WeightConverter. Open for UserWeight,
 * which clamps the value.
 */
open class Weight(value: Float, open val unit: WeightUnit) : Serializable {

    open var value: Float = value

    /**
     * The value with at most one decimal and no trailing zero, e.g. 72.0 gives "72" and 72.45
     * gives "72.5"; a plain number (no grouping, "." as separator) so an input field can parse it back.
     * No weight stored (NaN) gives "".
     */
    fun toDisplayString(): String = if (value.isNaN()) "" else
        BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    /**
     * Requires the exact same class, so a Weight never equals a subclass instance that has the
     * same value and unit.
     */
    override fun equals(other: Any?): Boolean =
        other is Weight && other.javaClass == javaClass && other.value == value && other.unit == unit

    /**
     * Built from the same two fields as equals, so equal weights hash alike.
     */
    override fun hashCode(): Int = 31 * value.hashCode() + unit.hashCode()

    override fun toString(): String = "Weight(value=$value, unit=$unit)"
}

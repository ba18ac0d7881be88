package velrato.android.common.presentation.widget.picker

/**
 * The step of a number picker: the picker's whole-number positions are multiplied by the step
 * (mFormatMultiplier) and shown with the format, e.g. a tenth step shows 12 as "1.2".
 */
class Increment(@JvmField val mFormatMultiplier: Float, @JvmField val mFormat: String) {

    /** The step between two positions. */
    val value: Float
        get() = mFormatMultiplier

    val format: String
        get() = mFormat

    companion object {
        @JvmStatic
        fun defaultIncrement(): Increment = Increment(1f, "%.0f")

        @JvmStatic
        fun getDefault(): Increment = defaultIncrement()

        @JvmStatic
        fun standard(): Increment = defaultIncrement()

        @JvmStatic
        fun tenth(): Increment = Increment(0.1f, "%.1f")

        @JvmStatic
        fun getCmHeightIncrement(): Increment = defaultIncrement()

        /** Whole steps show no decimals, smaller steps one decimal per tenth. */
        @JvmStatic
        fun fromStep(step: Float): Increment = when {
            step >= 1f -> Increment(step, "%.0f")
            step >= 0.1f -> Increment(step, "%.1f")
            else -> Increment(step, "%.2f")
        }
    }
}

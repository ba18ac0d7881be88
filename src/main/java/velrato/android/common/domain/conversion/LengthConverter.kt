package velrato.android.common.domain.conversion

import kotlin.math.abs

/**
 * Used to convert between lengths, such as inches and cm.
 */
object LengthConverter {

    /**
     * 1 inch = 2.54 cm
     */
    private const val INCHES_TO_CM_CONSTANT = 2.54f

    fun cmToInches(cm: Float): Float {
        // The sign is dropped, e.g. -2.54 cm gives 1 inch.
        return (abs(cm) * 1 / INCHES_TO_CM_CONSTANT).toFloat()
    }

    fun inchesToCm(inches: Float): Float {
        // The sign is dropped; 1 inch gives 2.54 cm.
        return (abs(inches) * INCHES_TO_CM_CONSTANT).toFloat()
    }
}

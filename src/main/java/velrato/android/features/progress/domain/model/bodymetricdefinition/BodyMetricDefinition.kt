/*
 * Models one body metric definition and the UnitType that says how its values convert; the codes
 * of UnitType are what the unit_type column and the JSON hold.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition

import velrato.android.common.presentation.widget.picker.Increment

/**
 * A trackable body metric (weight, height, body fat...), one row of the bodymetricdef table. The
 * type is the unique key that metrics, the selected-metric preference and the navigation use.
 */
class BodyMetricDefinition(
    val type: String,
    val name: String,
    val unitType: UnitType,
    val metricUnit: String,
    val imperialUnit: String,
    val sortOrder: Int,
    val maxValue: Int,
    val increment: Increment,
    val isLocked: Boolean,
    val isProOnly: Boolean
) {

    /**
     * How values of the metric convert between the unit systems; stored as its code in unit_type.
     */
    enum class UnitType(val code: Int) {
        DIMENSION_LESS(0),
        WEIGHT(1),
        LENGTH(2),
        DURATION(3);

        companion object {
            /**
             * Any unknown code, e.g. 7, falls back to DIMENSION_LESS, so this never throws;
             * because the codes are stored, renumbering them changes the meaning of saved rows.
             */
            fun fromCode(code: Int): UnitType = values().firstOrNull { it.code == code } ?: DIMENSION_LESS
        }
    }
}

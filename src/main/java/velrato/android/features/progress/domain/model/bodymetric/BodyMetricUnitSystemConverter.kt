/*
 * Converts body metric values and unit labels between metric and imperial units according to the
 * user's settings. Weight follows isWeightMetric(), length follows isMetric, and any other unit
 * type stays metric. getValue finds a metric's definition, building the height definition inline
 * and reading other types from the repository, then passes it to convertValue.
 * convertToMetricSystem maps a single value to metric without checking the user's settings.
 */
package velrato.android.features.progress.domain.model.bodymetric

import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject
import kotlin.math.abs

class BodyMetricUnitSystemConverter @Inject constructor() {

    @Inject
    lateinit var weightConverter: WeightConverter
    @Inject
    lateinit var distanceConverter: DistanceConverter
    @Inject
    lateinit var repository: BodyMetricDefinitionRepository
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Returns the definition's metric or imperial unit label; types other than weight and length
     * always get the metric label.
     */
    fun getDisplayUnit(definition: BodyMetricDefinition): String {
        val unitType = definition.unitType
        return when(unitType) {
            UnitType.WEIGHT -> {
                if (userDetails.isWeightMetric()) {
                    definition.metricUnit
                } else {
                    definition.imperialUnit
                }
            }
            UnitType.LENGTH -> {
                if (userDetails.isMetric) {
                    definition.metricUnit
                } else {
                    definition.imperialUnit
                }
            }
            else -> definition.metricUnit
        }
    }

    fun convertValue(bodyMetric: BodyMetric, definition: BodyMetricDefinition): Float {
        // The sign is dropped first, so a stored -70 is handled as 70. A value is converted only
        // when its unit string differs from the user's system, and any unrecognised unit passes
        // through unchanged.
        var valueToConvert = abs(bodyMetric.value)
        val rawUnit = bodyMetric.unit
        when (definition.unitType) {
            UnitType.WEIGHT -> {
                if (userDetails.isWeightMetric()) {
                    // only convert if incoming is different
                    if (rawUnit == "lbs") {
                        valueToConvert = weightConverter.lbsToKg(valueToConvert)
                    }  //else do nothing
                } else {
                    if (rawUnit == "kg") {
                        val strValue = weightConverter.kgToLbs(valueToConvert)
                        // Only this kg-to-lbs path is rounded with the definition's increment
                        // format. Commas are turned into dots so toFloat can parse a result
                        // formatted in a decimal-comma default locale. The lbs-to-kg path returns
                        // the raw conversion.
                        valueToConvert = String.format(definition.increment.format, strValue).replace(",".toRegex(), ".").toFloat()
                    }
                    //else do nothing
                }
            }

            UnitType.LENGTH -> {
                // Length covers both distances and body lengths: miles and km convert to each
                // other, and inch and cm do likewise.
                if (userDetails.isMetric) {
                    if (rawUnit == "miles") {
                        valueToConvert = distanceConverter.milesToKm(valueToConvert)
                    } else if (rawUnit == "inch") {
                        valueToConvert = LengthConverter.inchesToCm(valueToConvert)
                    }
                } else {
                    if (rawUnit == "cm") {
                        valueToConvert = LengthConverter.cmToInches(valueToConvert)
                    } else if (rawUnit == "km") {
                        valueToConvert = distanceConverter.kmToMiles(valueToConvert)
                    }
                }
            }

            else -> {
                // no conversion
            }
        }

        return valueToConvert
    }

    suspend fun getValue(bodyMetric: BodyMetric): Float {
        // The height definition is built inline with a range of 0 to 250 and the cm height
        // increment, using CM as the metric unit and INCH as the imperial unit.
        val definition = if (bodyMetric.type == "height") { // Height is not looked up in the repository
            BodyMetricDefinition("height", "Height", UnitType.LENGTH, HeightUnit.CM.initial, HeightUnit.INCH.initial, 0, 250, Increment.getCmHeightIncrement(), false, false)
        } else {
            repository.findByType(bodyMetric.type)
        }
            ?: throw IllegalArgumentException("No valid definition for bodyMetric type : " + bodyMetric.type)
        return convertValue(bodyMetric, definition)
    }

    /**
     * A value in the given unit as its metric value: lbs to kg, miles to km, inch to cm; a metric
     * or unknown unit is returned unchanged.
     */
    fun convertToMetricSystem(value: Float, unit: String): Float = when (unit) {
        "lbs" -> weightConverter.lbsToKg(value)
        "miles" -> distanceConverter.milesToKm(value)
        "inch" -> LengthConverter.inchesToCm(value)
        else -> value
    }
}

/*
 * Converts one Onyx measurement into a fixed, ordered list of body metrics and keeps that list in
 * a mutable property for later readers. Collaborators arrive by field injection after
 * construction, so setMeasurement must not run before injection has set the lateinit fields.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.model

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Holds the body metrics derived from one ZallaFen Onyx measurement.
 */
class ZallaFenOnyxMeasurementModel @Inject constructor() {

    @Inject lateinit var measurementMapper: ZallaFenOnyxMeasurementMapper
    @Inject lateinit var measurementItemMapper: ZallaFenOnyxMeasurementItemMapper
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx
    @Inject lateinit var bodyMetricDataMapper: BodyMetricDataMapper
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Empty until setMeasurement finishes; the element type allows null entries, so readers must
     * handle them.
     */
    var bodyMetrics = listOf<BodyMetric?>()

    /**
     * Runs on the IO dispatcher and suspends the caller until the new list has been assigned.
     */
    suspend fun setMeasurement(measurement: ZallaFenOnyxMeasurement) = withContext(Dispatchers.IO) {
        // Replaces the whole list in one assignment with eleven entries in a fixed order, weight
        // first and body water last; visceral and daily calorie advice are converted to Float
        // first.
        bodyMetrics = listOf(
            measurementMapper.generateBodyMetric("weight", measurement.weight.value),
            measurementMapper.generateBodyMetric("fat", measurement.fat),
            measurementMapper.generateBodyMetric("fat_mass", measurement.fatMass.value),
            measurementMapper.generateBodyMetric("fat_free_mass", measurement.fatFreeMass.value),
            measurementMapper.generateBodyMetric("visceral", measurement.visceral.toFloat()),
            measurementMapper.generateBodyMetric("muscle_perc", measurement.musclePercentage),
            measurementMapper.generateBodyMetric("musclemass", measurement.muscleMass.value),
            measurementMapper.generateBodyMetric("daily_calorie_advice", measurement.dailyCalorieAdvice.toFloat()),
            measurementMapper.generateBodyMetric("bonemass_percent", measurement.boneMassPercentage),
            measurementMapper.generateBodyMetric("bonemass", measurement.boneMass.value),
            measurementMapper.generateBodyMetric("bodywater", measurement.bodyWater)
        )
    }
}

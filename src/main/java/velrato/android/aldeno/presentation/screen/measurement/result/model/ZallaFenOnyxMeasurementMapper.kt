/*
 * Builds one body metric stamped with the current time from an identifier and a value, and turns
 * any failure into a logged null.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory
import velrato.android.logging.Logger
import javax.inject.Inject

class ZallaFenOnyxMeasurementMapper @Inject constructor() {

    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory

    suspend fun generateBodyMetric(identifier: String, value: Float): BodyMetric? {
        return try {
            val timeStamp = Timestamp.factory.now()
            bodyMetricFactory.createBodyMetric(identifier, value, timeStamp, false)
        } catch (e: Exception) {
            // Any exception from the clock or the factory is logged and reported as null, so
            // callers never see it thrown.
            Logger.recordException(e)
            null
        }
    }
}

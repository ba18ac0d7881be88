/*
 * Builds new BodyMetric values for the current user from a metric type or from a definition.
 * createBodyMetric looks up the definition in the repository on the default dispatcher and hands
 * it to buildBodyMetric, which caps, rounds and labels the value. generateBlocking wraps that path
 * for callers that are not in a coroutine. Both paths reject timestamps later than the end of
 * today.
 */
package velrato.android.features.progress.domain.model.bodymetric

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class BodyMetricFactory @Inject constructor() {

    @Inject
    lateinit var unitSystemConverter: BodyMetricUnitSystemConverter
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var repository: BodyMetricDefinitionRepository

    /**
     * Throws IllegalArgumentException for any time after the end of the current day, so any time
     * earlier today is still accepted.
     */
    fun validateTimestamp(timestamp: Timestamp) {
        if (timestamp.isAfter(Timestamp.Factory.now().endOfDay)) {
            throw IllegalArgumentException("Timestamp cannot be after today : " + timestamp.toDate())
        }
    }

    fun buildBodyMetric(definition: BodyMetricDefinition, value: Float, timestamp: Timestamp, manual: Boolean): BodyMetric {
        validateTimestamp(timestamp)
        var bodyMetricValue = value
        // Only the upper bound is applied here: a value above maxValue is set to maxValue, and no
        // lower bound is enforced.
        if (bodyMetricValue > definition.maxValue) {
            bodyMetricValue = definition.maxValue.toFloat()
        }

        val userId = userDetails.userId
        // Build our value adhering to the increment decimal place precision
        var formattedValue = String.format(Locale.ENGLISH, definition.increment.format, bodyMetricValue)
        // Convert back from incremented String ("6,50") to float (6.5)
        formattedValue = formattedValue.replace(",".toRegex(), ".")
        val incrementedValue = java.lang.Float.parseFloat(formattedValue)
        val modified = timestamp.noon()
        val type = definition.type
        // The unit label comes from getDisplayUnit, so it follows the user's unit system for this
        // definition.
        val unit = unitSystemConverter.getDisplayUnit(definition)
        return BodyMetric(userId.toLong(), type, incrementedValue, modified, unit, manual)
    }

    suspend fun createBodyMetric(type: String, value: Float, timestamp: Timestamp, manual: Boolean): BodyMetric {
        return withContext(Dispatchers.Default) {
            validateTimestamp(timestamp)
            val definition = repository.findByType(type)
                ?: throw IllegalArgumentException("No definition for type : $type")

            buildBodyMetric(definition, value, timestamp, manual)
        }
    }

    /**
     * Blocks the calling thread until the metric is built, and always marks the metric as not
     * manual.
     */
    fun generateBlocking(type: String, value: Float, timestamp: Timestamp): BodyMetric = runBlocking {
        createBodyMetric(type, value, timestamp, false)
    }
}

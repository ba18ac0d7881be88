package velrato.android.features.heartrate.domain.model

import velrato.android.common.data.ListSquasher
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Reduces a session's samples to at most 200 items while keeping the session peak visible.
 */
class HeartRateSessionSquasher @Inject constructor() : ListSquasher<HeartRate>() {

    override val maxBuckets: Int = 200

    override fun HeartRate.toTimestamp(): Timestamp {
        return timestamp
    }

    /**
     * A bucket holding the session peak collapses to that peak instead of its average, so
     * averaging never lowers the maximum; e.g. 150, 190, 160 with peak 190 gives 190, otherwise
     * the rounded mean.
     */
    override fun merge(bucket: List<HeartRate>, bucketTimestamp: Timestamp): HeartRate {
        val peakSummaryHeartRateSample = bucket.any { it.value == maxHeartRate }

        return if (peakSummaryHeartRateSample) {
            HeartRate(maxHeartRate, bucketTimestamp)
        } else {
            HeartRate(bucket.map { it.value }.average().roundToInt(), bucketTimestamp)
        }
    }

    private var maxHeartRate: Int = 0

    /**
     * maxOf throws on an empty list, so squash must be given at least one sample.
     */
    override fun squash(list: List<HeartRate>): List<HeartRate> {
        // check max value of the whole session, we need this for the already squashed items
        // the max value needs to be remembered and preserved
        // it can happen that after squashing we already squashed the max value
        maxHeartRate = list.maxOf { it.value }

        return super.squash(list)
    }
}

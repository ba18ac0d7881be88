package velrato.android.features.heartrate.domain.model

import velrato.android.common.data.ListSquasher
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Reduces a session's samples to at most 200 items while keeping the session peak visible.
 */
class HeartRateSessionSquasher @Inject constructor() : ListSquasher<HeartRate>() {

    override fun getMaxSize(): Int {
        return 200
    }

    override fun getTimestamp(item: HeartRate): Timestamp {
        return item.timestamp
    }

    /**
     * A bucket holding the session peak collapses to that peak instead of its average, so
     * averaging never lowers the maximum; e.g. 150, 190, 160 with peak 190 gives 190, otherwise
     * the rounded mean.
     */
    override fun createSquashedItem(items: MutableList<HeartRate>, timestamp: Timestamp): HeartRate {
        val peakSummaryHeartRateSample = items.any { it.value == maxHeartRate }

        return if (peakSummaryHeartRateSample) {
            HeartRate(maxHeartRate, timestamp)
        } else {
            HeartRate(items.map { it.value }.average().roundToInt(), timestamp)
        }
    }

    private var maxHeartRate: Int = 0

    /**
     * maxOf throws on an empty list, so squash must be given at least one sample.
     */
    override fun squash(items: MutableList<HeartRate>): MutableList<HeartRate> {
        // check max value of the whole session, we need this for the already squashed items
        // the max value needs to be remembered and preserved
        // it can happen that after squashing we already squashed the max value
        maxHeartRate = items.maxOf { it.value }

        return super.squash(items)
    }
}

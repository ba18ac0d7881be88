/*
 * Builds the start points for chart time frames: either a timestamp shifted from now by a Calendar
 * field and amount, or an all-time frame that starts at the epoch and takes its labels from string
 * resources.
 */
package velrato.android.common.presentation.widget.graph

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class TimeFrameFactory @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * timeUnit is a Calendar field constant and amount may be negative; for example,
     * Calendar.DAY_OF_MONTH with -7 gives a start seven days before today.
     */
    fun getStartTimestamp(timeUnit: Int, amount: Int): Timestamp {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(timeUnit, amount)
        return Timestamp(calendar.timeInMillis, TimeUnit.MILLISECONDS).withTimeOfDay(0, 0, 0)
    }

    fun createAllTimeFrame(): TimeFrame {
        // Starting at the Unix epoch keeps every non-negative timestamp inside this frame.
        val startingTimestampForTimeFrame = Timestamp(0, TimeUnit.MILLISECONDS)
        val durationString: String = resourceRetriever.getString(R.string.since_the_beginning)
        val lengthString: String = resourceRetriever.getString(R.string.all)
        // TimeFrame takes the "all" label first and the "since the beginning" label last.
        return TimeFrame(lengthString, startingTimestampForTimeFrame, durationString)
    }
}

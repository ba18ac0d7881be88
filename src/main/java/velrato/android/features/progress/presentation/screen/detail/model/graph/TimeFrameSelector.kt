/*
 * Keeps the list of graph time frames and the index of the selected one. loadFor rewrites the last
 * entry for the shown metric, and currentTimeFrame reads the selection with the index clamped.
 * Both add a frame when the list is empty, so either call order ends with at least one frame.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.common.presentation.widget.graph.TimeFrameFactory
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import javax.inject.Inject

/**
 * The time frames a progress graph can show and the one selected. The list is filled by the
 * injector (week, month, three months, year, all time); loadFor replaces the all-time frame with
 * one that starts at the user's first metric of the shown type.
 */
class TimeFrameSelector @Inject constructor() {

    @Inject
    lateinit var timeFrameFactory: TimeFrameFactory

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var userDetails: UserDetails

    @JvmField
    val timeFrames: ArrayList<TimeFrame> = ArrayList()

    /**
     * Not bounds-checked when set; currentTimeFrame clamps it, e.g. index 7 with 5 frames reads
     * frame 4 and index -1 reads frame 0.
     */
    var selectedIndex: Int = 0

    fun select(index: Int) {
        selectedIndex = index
    }

    fun selectedTimeFrameIndex(): Int = selectedIndex

    /** The labels of the time frames, in list order. */
    fun timeFrameOptions(): List<String> = timeFrames.map { it.length }

    /** The selected frame; with no frames filled in, the all-time frame. */
    fun currentTimeFrame(): TimeFrame {
        if (timeFrames.isEmpty()) {
            timeFrames.add(timeFrameFactory.createAllTimeFrame())
        }
        return timeFrames[selectedIndex.coerceIn(0, timeFrames.size - 1)]
    }

    /**
     * The last frame (all time) starts at the first metric of the definition's type, so its graph
     * does not begin at the epoch.
     */
    suspend fun loadFor(definition: BodyMetricDefinition) {
        val allTime = timeFrameFactory.createAllTimeFrame()
        val first = bodyMetricRepository.findFirstByTypeForUser(definition.type, userDetails.userId)
        // The all-time label and duration text are kept, and only the start moves to the
        // startOfDay() of the first metric's timestamp; with no metric stored, the plain all-time
        // frame is used.
        val frame = if (first != null) TimeFrame(allTime.length, first.timestamp.startOfDay(), allTime.durationString) else allTime
        if (timeFrames.isEmpty()) {
            timeFrames.add(frame)
        } else {
            timeFrames[timeFrames.size - 1] = frame
        }
    }
}

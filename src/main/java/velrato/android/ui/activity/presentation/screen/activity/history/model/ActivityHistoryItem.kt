/*
 * Holds one finished activity for the history screen: its id, time, optional note and a
 * type-specific payload, which is either cardio figures or per-set strength arrays. The month and
 * zero-padded day labels are formatted from the timestamp on first access and then cached by lazy.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityHistoryItem(
    val itemId: Long,
    val timestamp: Timestamp,
    val name: String?,
    val typeData: TypeData
) {

    sealed interface TypeData

    class CardioTypeData(
        val duration: Duration,
        val durationText: String,
        val distance: Distance,
        val hasDistance: Boolean,
        val velocity: Velocity,
        val effort: Int
    ) : TypeData

    class StrengthTypeData(
        val setType: SetType,
        val reps: IntArray,
        val counts: IntArray,
        val weights: FloatArray,
        val usesWeights: Boolean
    ) : TypeData

    internal val dateMonth: String by lazy {
        SimpleDateFormat("MMM", Locale.getDefault()).format(timestamp.toDate())
    }

    /**
     * Pads to two digits, so day 5 gives "05" while day 17 stays "17".
     */
    internal val dateDay: String by lazy {
        DecimalFormat("00").format(timestamp.dayOfMonth())
    }
}

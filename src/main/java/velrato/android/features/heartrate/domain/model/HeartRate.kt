/*
 * One heart rate reading: a non-negative value with its timestamp.
 */
package velrato.android.features.heartrate.domain.model

import androidx.annotation.IntRange
import velrato.android.common.data.unit.Timestamp

data class HeartRate(
    @IntRange(from = 0)
    val value: Int,
    val timestamp: Timestamp
)

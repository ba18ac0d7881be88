/*
 * Serializable value holding optional start and end timestamps, selected day numbers and user
 * weights; with no arguments, the three optional fields are null and userWeights is empty.
 */
package velrato.android.aldeno.presentation.screen.workout

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import java.io.Serializable

data class ScheduleOptions(val startDate: Timestamp? = null,
                           val endDate: Timestamp? = null,
                           val selectedDays: Set<Int>? = null,
                           val userWeights : List<UserWeight> = listOf()) : Serializable {
}

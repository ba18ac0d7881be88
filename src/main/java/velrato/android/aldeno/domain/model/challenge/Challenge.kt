/*
 * Immutable, serializable challenge that derives its display values from progress, goal and
 * timestamps.
 */
package velrato.android.aldeno.domain.model.challenge

import java.io.Serializable
import java.text.DecimalFormat

data class Challenge(
    val remoteId: Long,
    val name: String,
    val goalValue: Double,
    val description: String,
    val summary: String,
    val unit: String,
    val rewardImage: String,
    val rewardName: String,
    val thumb: String,
    val isPrivate: Boolean = false,
    val type: String,
    val startTimestamp: Int,
    val isCombinedProgress: Boolean,
    val progressValue: Double,
    val progressPerc: Int,
    val joined: Boolean,
    val endTimestamp: Int,
    val recurringTime: Int,
    val clubId: Int,
    val numberOfParticipants: Int?,
    val isPersonal: Boolean,
    val isProOnly: Boolean
): Serializable {

    /**
     * A goal of exactly 0.0 means the challenge has no goal.
     */
    fun hasGoal(): Boolean {
        return goalValue != 0.0
    }

    /**
     * With goal 0 and progress 3.5 this gives 100. With goal 0 and progress 0 it falls back to
     * progressPerc.
     */
    fun getProgressPercentage(): Int {
        // Without a goal, any progress counts as complete.
        return if (hasGoal() || progressValue == 0.0) {
            progressPerc
        } else {
            100
        }
    }

    /**
     * Empty without a goal, since a percentage would be meaningless there.
     */
    fun getProgressPercentString(): String {
        return if (hasGoal()) "${getProgressPercentage()}%" else ""
    }

    /**
     * Progress 1234.5, goal 5000 and unit km give "1,234.5 / 5,000 km" in an English locale;
     * without a goal it gives "1,234.5 km".
     */
    fun getProgressLabel(): String {
        val decimalFormat = DecimalFormat().apply { isDecimalSeparatorAlwaysShown = false }

        return StringBuilder().apply {
            append(decimalFormat.format(progressValue))
            if (hasGoal()) {
                append(" / ${decimalFormat.format(goalValue)}")
            }
            append(" $unit")
        }.toString()
    }

    /**
     * endTimestamp is in seconds, so the current milliseconds are divided by 1000; the result goes
     * negative after the end.
     */
    fun getRemainingSeconds(): Long {
        return endTimestamp - System.currentTimeMillis() / 1000
    }

    fun isTimed(): Boolean {
        return endTimestamp > 0
    }

    /**
     * Untimed challenges (endTimestamp of 0 or less) always count as active.
     */
    fun isActive(): Boolean {
        return !isTimed() || getRemainingSeconds() > 0
    }
}

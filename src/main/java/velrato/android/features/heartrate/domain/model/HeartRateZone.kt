package velrato.android.features.heartrate.domain.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * @param nameResId Heart rate zone name in string resource ID
 * @param rangeResId Heart rate zone max heart rate range in string resource ID
 * @param descriptionResId Heart rate zone description in string resource ID
 * @param rangeStart The start of the range of the percentages of heart rate zone in max heart rate
 * @param rangeEnd The end of the range of the percentages of heart rate zone in max heart rate
 */
enum class HeartRateZone(
    @StringRes val nameResId: Int,
    @StringRes val rangeResId: Int,
    @StringRes val descriptionResId: Int,
    val rangeStart: Float,
    private val rangeEnd: Float,
    @ColorRes val colorResId: Int
) {
    EASY(
        nameResId = R.string.heart_rate_zone_easy,
        rangeResId = R.string.heart_rate_zone_easy_range,
        descriptionResId = R.string.heart_rate_zone_easy_description,
        rangeStart = 0f,
        rangeEnd = 60f,
        colorResId = R.color.hr_state_easy
    ),
    LIGHT(
        nameResId = R.string.heart_rate_zone_light,
        rangeResId = R.string.heart_rate_zone_light_range,
        descriptionResId = R.string.heart_rate_zone_light_description,
        rangeStart = 60f,
        rangeEnd = 70f,
        colorResId = R.color.hr_state_light
    ),
    MODERATE(
        nameResId = R.string.heart_rate_zone_moderate,
        rangeResId = R.string.heart_rate_zone_moderate_range,
        descriptionResId = R.string.heart_rate_zone_moderate_description,
        rangeStart = 70f,
        rangeEnd = 80f,
        colorResId = R.color.hr_state_moderate
    ),
    HIGH(
        nameResId = R.string.heart_rate_zone_high,
        rangeResId = R.string.heart_rate_zone_high_range,
        descriptionResId = R.string.heart_rate_zone_high_description,
        rangeStart = 80f,
        rangeEnd = 90f,
        colorResId = R.color.hr_state_high
    ),
    MAX(
        nameResId = R.string.heart_rate_zone_max,
        rangeResId = R.string.heart_rate_zone_max_range,
        descriptionResId = R.string.heart_rate_zone_max_description,
        rangeStart = 90f,
        rangeEnd = 100f,
        colorResId = R.color.hr_state_max
    );

    /**
     * Width of the zone in percentage points, e.g. 10 for LIGHT (60 to 70); clamped to 0 if the
     * bounds were reversed.
     */
    val rangeSizePercentage: Float
        get() {
            return (rangeEnd - rangeStart).takeIf { it >= 0 } ?: 0f
        }

    companion object {
        /**
         * hrr is the reference heart rate the percentage is taken against; hrr of 0 divides by
         * zero. E.g. hr 150 with hrr 190 gives floor(78.9) = 78, so MODERATE.
         */
        fun zoneOf(hr: Int, hrr: Int): HeartRateZone {
            // Flooring keeps a value just below a boundary in the lower zone, e.g. 89.9% is HIGH,
            // not MAX.
            val hrZone = floor(hr.toFloat() / hrr * 100).toInt()
            return when {
                // Values above 100% still map to MAX, and anything below 60%, including negatives,
                // falls to EASY.
                hrZone >= 90 -> MAX
                hrZone >= 80 && hrZone < 90 -> HIGH
                hrZone >= 70 && hrZone < 80 -> MODERATE
                hrZone >= 60 && hrZone < 70 -> LIGHT
                else -> EASY
            }
        }
    }

    /**
     * Converts the percentage bound to BPM, e.g. HIGH end 90% of 190 = 171.
     */
    fun getRangeEndBPM(maxHeartRate: Int): Int {
        return ((rangeEnd / 100) * maxHeartRate).roundToInt()
    }

    fun getRangeStartBPM(maxHeartRate: Int): Int {
        return ((rangeStart / 100) * maxHeartRate).roundToInt()
    }
}

/*
 * Lists injury kinds for medical info, each pairing a display string resource with a lowercase
 * technical value used as its string form.
 */
package velrato.android.coaching.domain.model.medicalinfo

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

enum class Injury(@StringRes val nameResId: Int, val technicalValue: String) {
    COMBINATION(R.string.injury_combination, "combination"),
    CORE(R.string.injury_core, "core"),
    ELBOW(R.string.injury_elbow, "elbow"),
    ANKLE(R.string.injury_ankle, "ankle"),
    HIP(R.string.injury_hip, "hip"),
    KNEE(R.string.injury_knee, "knee"),
    NECK(R.string.injury_neck, "neck"),
    WRIST(R.string.injury_wrist, "wrist"),
    SHOULDER(R.string.injury_shoulder, "shoulder"),
    FINGERS(R.string.injury_fingers, "fingers"),
    SPINE(R.string.injury_spine, "spine");
}

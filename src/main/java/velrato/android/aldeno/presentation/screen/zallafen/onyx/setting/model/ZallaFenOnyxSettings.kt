package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel

/**
 * The profile values the scale uses for its body composition: gender, birthday (with the age it
 * gives), height and activity level.
 */
class ZallaFenOnyxSettings(
    val gender: Gender?,
    val birthday: Timestamp?,
    val age: Int,
    val heightFormatted: String,
    val activityLevel: ZallaFenOnyxActivityLevel?,
)

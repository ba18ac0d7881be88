/*
 * Daily activity targets for the Onyx scale, each pairing a stored preference id with a label
 * resource.
 */
package velrato.android.features.zallafen.domain.model.onyx.model

import velrato.android.aldeno.pro.teamwave.R

enum class ZallaFenOnyxActivityLevel (val id: Int, val activityLevelResId : Int) {
    LEVEL_ONE(0, R.string.activity_level_1),
    LEVEL_TWO(1, R.string.activity_level_2);

    companion object
}

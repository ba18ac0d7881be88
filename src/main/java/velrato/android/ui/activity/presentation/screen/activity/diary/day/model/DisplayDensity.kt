/*
 * Defines the two display densities, each pairing a numeric id, a label string resource and a
 * lowercase technical name.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import velrato.android.aldeno.pro.teamwave.R

enum class DisplayDensity(val id: Int, val nameResId: Int, val technicalName: String) {
    DEFAULT(0, R.string.display_density_default_text, "default"),
    ADVANCED(1, R.string.display_density_advanced_text, "advanced");

    companion object {}
}

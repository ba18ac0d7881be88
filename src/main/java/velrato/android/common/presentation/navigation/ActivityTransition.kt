/*
 * Holds enter and exit animation resource ids; only a push from the right is defined.
 */
package velrato.android.common.presentation.navigation

import velrato.android.aldeno.pro.teamwave.R

/** The animations of the opened screen (enter) and of the screen it covers (exit). */
enum class ActivityTransition(val enterAnim: Int, val exitAnim: Int) {
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
}

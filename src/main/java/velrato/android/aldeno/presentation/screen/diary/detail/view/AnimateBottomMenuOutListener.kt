/*
 * Animator listener that runs when the bottom menu's slide-out animation ends: it hides the menu,
 * then zeroes its translation so a later show starts from the normal position.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.aldeno.pro.teamwave.R

internal class AnimateBottomMenuOutListener(
    private val activity: TrainingDetailsActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        val bottomMenu: BottomMenu = activity.findViewById(R.id.bottom_menu)
        bottomMenu.setGone()
        // The reset comes after hiding and looks up the same id again.
        activity.findViewById<BottomMenu>(R.id.bottom_menu).translationY = 0f
    }
}

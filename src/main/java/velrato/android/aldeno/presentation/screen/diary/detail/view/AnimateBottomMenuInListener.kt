/*
 * Animator listener that runs when the bottom menu's slide-in animation ends: it finds the menu by
 * id and resets its vertical translation to zero, so the menu rests at its laid-out position.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.aldeno.pro.teamwave.R

internal class AnimateBottomMenuInListener(
    private val activity: TrainingDetailsActivity,
) : AnimatorListenerAdapter() {
        
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        val bottomMenu: BottomMenu = activity.findViewById(R.id.bottom_menu)
        bottomMenu.translationY = 0f
    }
        
}

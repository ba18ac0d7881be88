/*
 * Player presenter built on the shared Presenter base. It holds a private list of Runnables that
 * starts empty.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.presenter

import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

class ActivityPlayerPresenter @Inject constructor() : Presenter() {

    private val publishActivityInfoStrengthDataChangedRunnables = ArrayList<Runnable>()

}

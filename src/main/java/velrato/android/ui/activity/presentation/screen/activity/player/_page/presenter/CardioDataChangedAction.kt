/*
 * Function object with the (ActivityInfo) -> Unit shape, usable wherever such a callback is
 * expected.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

class CardioDataChangedAction : (ActivityInfo) -> Unit {

    override fun invoke(activityInfo: ActivityInfo) {
        throw NullPointerException()
    }
}

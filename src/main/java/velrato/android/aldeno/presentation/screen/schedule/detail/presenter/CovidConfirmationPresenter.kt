/*
 * Presenter holding a lateinit view with one onConfirmed callback; the view must be assigned
 * before it is read.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

class CovidConfirmationPresenter @Inject constructor() : Presenter() {

    lateinit var view: CovidConfirmationPresenter.View

    interface View {
        fun onConfirmed()
    }

}

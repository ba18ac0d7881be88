/*
 * Keeps the view handed to attachView and returns it from getView. The field is lateinit, so
 * calling getView before attachView throws, and a second attachView replaces the stored view.
 */
package velrato.android.aldeno.presentation.screen.coach.client.performance.presenter

import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

/** Presenter of the client performance tab; its result actions hide the view's loader. */
class CoachClientPerformancePresenter @Inject constructor() : Presenter() {

    private lateinit var view: View

    fun attachView(view: View) {
        this.view = view
    }

    fun getView(): View = view

    interface View {
        fun hideLoader()
    }
}

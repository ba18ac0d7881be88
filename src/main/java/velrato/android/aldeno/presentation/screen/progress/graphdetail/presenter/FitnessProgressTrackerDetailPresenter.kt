/*
 * Has no logic of its own. It keeps the view reference and the injected navigator, ZallaFenOnyx
 * and ZallaFenOnyxSe, and FitnessProgressTrackerDetailActivity reads all of them directly.
 */
package velrato.android.aldeno.presentation.screen.progress.graphdetail.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.aldeno.presentation.navigation.Navigator
import javax.inject.Inject

class FitnessProgressTrackerDetailPresenter @Inject constructor() : Presenter() {
    /**
     * Must be assigned before any use; the activity sets it at the end of onCreate.
     */
    lateinit var view: View

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx
    @Inject lateinit var zallaFenOnyxSe: ZallaFenOnyxSe

    interface View {
        fun hideAddFab()
        fun closeFabMenu()
        fun showFabMenu()
    }
}

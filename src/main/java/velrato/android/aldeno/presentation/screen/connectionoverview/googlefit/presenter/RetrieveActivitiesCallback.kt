package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter

/**
 * Hides the progress once the steps history has been loaded from google fit.
 */
internal class RetrieveActivitiesCallback(private val presenter: GoogleFitConnectionOverviewPresenter) : (Number) -> Unit {

    /**
     * The loaded step count is not used; only completion matters.
     */
    override fun invoke(steps: Number) {
        presenter.view.hideProgress()
    }
}

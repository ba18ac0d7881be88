/*
 * Passes a location name straight to the view's location display with no checks.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

class ShowLocationNameAction(
    private val presenter: ScheduleEventDetailPresenter
) : (String) -> Unit {
    override fun invoke(locationName: String) {
        presenter.view.showLocation(locationName)
    }
}

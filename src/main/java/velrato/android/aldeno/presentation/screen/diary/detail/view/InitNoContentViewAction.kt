/*
 * Callback for the empty-content view that asks the presenter to open the browser for adding
 * activities.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

internal class InitNoContentViewAction(
    private val activity: TrainingDetailsActivity,
) : () -> Unit {

    override fun invoke() {
        activity.presenter.openBrowserForAddingActivities()
    }
}

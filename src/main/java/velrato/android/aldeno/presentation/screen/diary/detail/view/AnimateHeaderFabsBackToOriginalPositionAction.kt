/*
 * Callback that, when invoked, marks the activity's play button as visible again.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

internal class AnimateHeaderFabsBackToOriginalPositionAction(
    private val activity: TrainingDetailsActivity,
) : () -> Unit {
        
    override fun invoke() {
        activity.playFabVisible = true
    }
}

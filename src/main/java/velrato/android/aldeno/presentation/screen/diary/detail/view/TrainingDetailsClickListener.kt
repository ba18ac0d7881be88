/*
 * Click listener whose action is fixed by the type passed at construction. FAB_ADD opens the
 * browser for adding activities; any other type asks the presenter to load the cover image, tagged
 * with the training details analytics screen.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.view.View
import velrato.android.common.data.analytics.AnalyticsScreen

private const val FAB_ADD = 0
internal class TrainingDetailsClickListener(
    private val activity: TrainingDetailsActivity,
    private val type: Int,
) : View.OnClickListener {
        
    override fun onClick(view: View?) {
        when(type) {
            // Only type 0 adds; every other value opens the finished-training preview.
            FAB_ADD -> {
                activity.presenter.openBrowserForAddingActivities()
            }
            else -> {
                activity.presenter.loadCoverImage(true, AnalyticsScreen.TRAINING_DETAILS)
            }
        }

    }
}

/*
 * Binds editable activity data into either the cardio or the strength collection view of the
 * detail screen, chosen by the action code, and passes the listener the activity holds for that
 * view. Because it is a Runnable, it can be posted to run later.
 */
package velrato.android.aldeno.presentation.screen.activity.detail.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.aldeno.pro.teamwave.R

class ActivityDetailDataRunnable(
    private val activity: ActivityDetailActivity,
    private val data: ActivityEditableData,
    private val action: Int
) : Runnable {

    override fun run() {
        // Only 0 selects cardio, and every other value binds the strength view.
        when (action) {
            0 -> {
                activity.findViewById<CardioDataCollectionView>(R.id.cardio_data_collection)
                    .bind(data, activity.cardioListener)
            }
            else -> {
                activity.findViewById<StrengthSetCollectionView>(R.id.strength_data_collection)
                    .bind(data, activity.strengthListener)
            }
        }
    }
}

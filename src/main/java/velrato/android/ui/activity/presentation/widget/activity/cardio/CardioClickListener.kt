/*
 * Handles taps on the cardio data view, choosing the action from the index it was built with.
 * Index 0 opens activity notes through the navigator, and 1 emits a skip signal on the player view
 * bus. Indexes 2 to 4 and any other value build an edit dialog for duration, calories, distance or
 * speed. Each dialog is seeded from the presenter's current activity, given a listener that takes
 * the chosen value back through the presenter, and shown with presenter.showEditDialog. The
 * presenter is read from the view on each tap, not at construction, so it only has to be injected
 * by the first click.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.view.View

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.widget.dialog.duration.DurationPickerDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus
import velrato.android.aldeno.pro.teamwave.R

class CardioClickListener(
    private val view: ActivityCardioDataView,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val presenter: ActivityCardioDataPresenter = view.presenter
                presenter.view.navigator.openActivityNotes(presenter.activityInfo)
            }
            1 -> {
                // Fails when the player view bus was never injected into the presenter
                view.presenter.activityPlayerViewBus
                // The signal carries no payload: null is emitted on the shared, companion-level
                // signalSubject.
                ActivityPlayerViewBus.signalSubject.onNext(null)
            }
            2 -> {
                val presenter: ActivityCardioDataPresenter = view.presenter
                // The activity!! throws if the presenter has no activity yet; every dialog branch
                // below relies on the same assumption.
                val initialDuration: Duration = presenter.activityInfo.activity!!.duration
                // Only this dialog is built directly from the factory's context; the other
                // branches get theirs from createUnitPickerDialog.
                val dialog: DurationPickerDialog = DurationPickerDialog(presenter.dialogFactory.getContext())
                dialog.setTitle(R.string.edit_cardio_activity_duration_title)
                dialog.useHundredths = false
                dialog.duration = initialDuration
                dialog.listener = DurationClickListener(presenter)
                presenter.showEditDialog(dialog)
            }
            3 -> {
                val presenter: ActivityCardioDataPresenter = view.presenter
                val listener = KcalHolderClickListener(presenter)
                val dialog: UnitPickerDialog = presenter.dialogFactory.createUnitPickerDialog()
                dialog.setTitle(R.string.edit_cardio_activity_calories_title)
                // The cap is 9999, and the Int kcal is converted to Float because setInitialValue
                // takes a Float.
                dialog.max = 9999
                dialog.setInitialValue(presenter.activityInfo.activity!!.kcal.toFloat())
                dialog.listener = listener
                presenter.showEditDialog(dialog)
            }
            4 -> {
                val presenter: ActivityCardioDataPresenter = view.presenter
                val dialog: UnitPickerDialog = presenter.dialogFactory.createUnitPickerDialog()
                // The label is the resource string named by dialogFactory.distanceUnit.nameResId,
                // resolved through the factory's resourceRetriever.
                dialog.setUnitLabel(presenter.dialogFactory.resourceRetriever.getString(presenter.dialogFactory.distanceUnit.nameResId))
                dialog.setIncrement(Increment.tenth())
                dialog.setTitle(R.string.edit_cardio_activity_distance_title)
                // Computes 120f * 10 = 1200f and truncates it to the Int 1200.
                dialog.max = (120f * 10).toInt()
                dialog.setInitialValue(presenter.activityInfo.activity!!.distance.value)
                dialog.listener = DistanceHolderClickListener(presenter)
                presenter.showEditDialog(dialog)
            }
            else -> {
                val presenter: ActivityCardioDataPresenter = view.presenter
                val dialog: UnitPickerDialog = presenter.dialogFactory.createUnitPickerDialog()
                dialog.setUnitLabel(presenter.dialogFactory.resourceRetriever.getString(presenter.dialogFactory.velocityUnit.nameResId))
                dialog.setIncrement(Increment.tenth())
                dialog.setTitle(R.string.edit_cardio_activity_speed_title)
                // Computes 80f * 10 = 800f and truncates it to 800.
                dialog.max = (80f * 10).toInt()
                dialog.setInitialValue(presenter.activityInfo.activity!!.velocity.value)
                dialog.listener = SpeedHolderClickListener(presenter)
                presenter.showEditDialog(dialog)
            }
        }
    }
}

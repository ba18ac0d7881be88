/*
 * Presents the cardio stats of one activity (duration, distance, speed, kcal and a note indicator)
 * and opens its edit dialogs. The picker listeners change the activity and then call the static
 * refreshView. refreshView copies state into the view's own presenter, redraws the view and
 * publishes the ActivityInfo on the shared bus. view and activityInfo must be assigned before any
 * of this runs, and activityInfo must carry a non-null activity, or the !! reads throw.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageButton

import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

import javax.inject.Inject

class ActivityCardioDataPresenter @Inject constructor() {

    // region Inject

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var velocityUnit: VelocityUnit

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var bus: ActivityCardioDataBus

    @Inject
    lateinit var activityPlayerViewBus: ActivityPlayerViewBus

    @Inject
    lateinit var dialogFactory: DialogFactory

    // endregion

    lateinit var view: ActivityCardioDataView
    /**
     * Both lateinit fields must be set before showDuration, refreshView or showEditDialog is
     * called; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activityInfo: ActivityInfo

    // region Model functions
    fun showDuration(duration: Duration) {
        // formatElapsedTime renders seconds as MM:SS, or H:MM:SS from an hour up, so 3725 seconds
        // shows as 1:02:05.
        val durationString = DateUtils.formatElapsedTime(duration.getTotalSeconds().toLong())
        view.setMainStatValueText(durationString)
    }
    // endregion

    companion object {

        @JvmStatic
        fun refreshView(presenter: ActivityCardioDataPresenter) {
            val view = presenter.view
            val calcActivityInfo = presenter.activityInfo
            val activityDefinition = calcActivityInfo.definition
            // The view's presenter may be a different instance from the one passed in. It is
            // therefore given this view and activityInfo before its showDuration, units and
            // resourceRetriever are used.
            val viewPresenter = view.presenter
            if (activityDefinition.isTypeCardio) {
                viewPresenter.view = view
                viewPresenter.activityInfo = calcActivityInfo
                val activity = calcActivityInfo.activity!!
                viewPresenter.showDuration(activity.duration)

                val isDistanceBased = calcActivityInfo.definition.hasDistance

                if (isDistanceBased) {
                    view.setDistanceValue(activity.distance.value)
                    // Labels join the localized stat name and unit name as "name (unit)";
                    // Locale.ENGLISH governs only the format call, not the resource text.
                    view.setDistanceLabel(
                        "%s (%s)".format(
                            Locale.ENGLISH,
                            viewPresenter.resourceRetriever.getString(R.string.distance),
                            viewPresenter.resourceRetriever.getString(viewPresenter.distanceUnit.nameResId)
                        )
                    )
                    view.setCardioSpeedValue(activity.velocity.value)
                    view.setCardioSpeedLabel(
                        "%s (%s)".format(
                            Locale.ENGLISH,
                            viewPresenter.resourceRetriever.getString(R.string.speed),
                            viewPresenter.resourceRetriever.getString(viewPresenter.velocityUnit.nameResId)
                        )
                    )
                }
                // Distance and speed holders are hidden for activities without distance, and their
                // values are left unset.
                view.setDistanceHolderVisible(isDistanceBased)
                view.setSpeedHolderVisible(isDistanceBased)
                view.setKcalValue(activity.kcal)
                // A shared or a personal note shows the note button tinted with the accent colour;
                // with neither, the button is GONE and takes no space.
                val showNoteIndicator = activity.hasNote || activity.hasPersonalNote
                if (showNoteIndicator) {
                    val noteButton = view.findViewById<ImageButton>(R.id.activity_note)
                    noteButton.visibility = View.VISIBLE
                    noteButton.setColorFilter(view.accentColor.getColor(), PorterDuff.Mode.SRC_IN)
                } else {
                    view.findViewById<ImageButton>(R.id.activity_note).visibility = View.GONE
                }
            }

            // Published on every refresh, including non-cardio definitions where nothing above was
            // drawn.
            ActivityCardioDataBus.activityInfoSubject.onNext(presenter.activityInfo)
        }

        @JvmStatic
        fun calculateCalories(presenter: ActivityCardioDataPresenter): Int {
            // Computed from the whole ActivityInfo, so callers update duration, distance or speed
            // on the activity first.
            return presenter.activityCalorieCalculator.calculateCalories(presenter.activityInfo)
        }
    }

    fun showEditDialog(editDataDialog: Dialog) {
        // Check if this is an import of an external activity first
        val activity = activityInfo.activity!!
        val isImportedExternalActivity = activity.isExternal

        // If yes, then show a warning message instead of the edit dialog.
        if (isImportedExternalActivity) {
            // The warning replaces the edit dialog, and no update event is published for external
            // activities.
            val dialog = dialogFactory.createMessageDialogWithIconRes(
                R.string.warning,
                R.string.activity_player_edit_external_activity_warning
            )
            dialog.show()
        } else {
            editDataDialog.show()
            // Emitted after the dialog is shown; the Void subject carries only null, as a bare
            // signal.
            ActivityCardioDataBus.updateSubject.onNext(null)
        }
    }
}

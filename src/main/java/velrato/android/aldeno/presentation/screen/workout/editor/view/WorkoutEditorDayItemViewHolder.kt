/*
 * The day tab holder injects its bus and accent color from the view component in init, so both are
 * ready as soon as the holder exists. The day itself arrives later, at bind time.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus
import javax.inject.Inject

/**
 * Holder of a day tab in the workout editor. It keeps the bound day, which a tap sends on the
 * editor bus; the accent color tints the selected day.
 */
class WorkoutEditorDayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var bus: WorkoutEditorBus

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Must be assigned at bind before any read, because an unset lateinit throws.
     */
    lateinit var item: WorkoutEditorDayListItem

    init {
        Injector.viewComponent(view).injectWorkoutEditorDayItemViewHolder(this)
    }
}

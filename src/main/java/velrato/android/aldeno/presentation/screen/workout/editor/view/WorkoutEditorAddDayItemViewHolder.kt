/*
 * Holds the add-day row's view and has the workout editor bus and the accent color injected from
 * the view's component.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus
import javax.inject.Inject

class WorkoutEditorAddDayItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var bus: WorkoutEditorBus
    @Inject
    lateinit var accentColor: AccentColor

    init {
        // Injection runs in the constructor, so both lateinit fields are set before any delegate
        // binds this holder.
        Injector.viewComponent(view).inject(this)
    }
}

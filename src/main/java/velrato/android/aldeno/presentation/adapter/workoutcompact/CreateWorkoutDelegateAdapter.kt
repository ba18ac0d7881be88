/*
 * Supplies the delegate for the create card. It only inflates a holder, because the card shows no
 * item data, and the holder injects its workout bus and registers its click handler when it is
 * built.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The "create workout" card of a compact workout list; a tap is sent onto the workout bus.
 */
class CreateWorkoutDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CompactWorkoutActionViewHolder(parent.inflateView(R.layout.view_holder_compact_workout_create, false))

    class CompactWorkoutActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject lateinit var workoutBus: WorkoutBus

        init {
            // Runs before the click listener is set, so workoutBus is already filled when the
            // holder is handed to ClickDispatcher.
            Injector.component(view).injectCompactWorkoutActionViewHolder(this)
            // Set once per holder in init rather than on bind, because the card's action does not
            // depend on its position.
            itemView.setOnClickListener(ClickDispatcher(this, 13))
        }
    }
}

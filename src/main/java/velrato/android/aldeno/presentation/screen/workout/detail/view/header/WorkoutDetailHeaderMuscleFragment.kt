/*
 * Muscles tab content. It inflates its own layout and, once the view exists, hands the assigned
 * muscle-group items to the muscle avatar view.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_workout_detail_header_muscle.*

class WorkoutDetailHeaderMuscleFragment : Fragment() {
    // Assigned by the header adapter before the fragment is shown. If it is still null when the
    // view is created, the avatar gets no items.
    var muscleGroups: List<MuscleGroupsView.MuscleGroupItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_header_muscle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        muscleGroups?.let {
            muscle_avatar.setMuscleGroupItems(it)
        }
    }
}

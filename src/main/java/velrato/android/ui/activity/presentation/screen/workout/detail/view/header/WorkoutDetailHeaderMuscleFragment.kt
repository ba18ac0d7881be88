/*
 * Shows the muscle part of the workout detail header as a fragment that only inflates its layout.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import velrato.android.aldeno.pro.teamwave.R

class WorkoutDetailHeaderMuscleFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the returned view to the fragment manager.
        return inflater.inflate(R.layout.fragment_workout_detail_header_muscle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}

/*
 * Fills the Details tab with the plan's description, goal and equipment. headerItem must be
 * assigned before the view is created, because onViewCreated reads it only once; if it is null,
 * the fields stay empty. Injection is requested in onCreate, before the view exists.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.addChip
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_workout_detail_header_detail.*

class WorkoutDetailHeaderDetailFragment : Fragment() {
    companion object

    // Set by the header delegate adapter right after construction. It is not stored in fragment
    // arguments, so an instance the system recreates sees null here.
    var headerItem: WorkoutDetailHeaderItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerItem?.let {
            val description = it.planDefinition.description.orEmpty()
            // A blank description shows a dash instead of an empty field.
            workout_description.text = if (description.isEmpty()) "-" else description
            goal_chips.addChip(it.goal.name)
            // Equipment arrives as one comma-separated string, and each untrimmed piece becomes a
            // chip. For example, "a, b" yields "a" and " b", and an empty string still yields one
            // empty chip.
            val equipments = it.equipment.split(",")
            for (equipment in equipments) {
                equipment_chips.addChip(equipment)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_header_detail, container, false)
    }
}

/*
 * Shows one page of the completion dialog. newInstance stores the page model in the arguments, and
 * onViewCreated reads it back to fill in the title, description and icon.
 */
package velrato.android.features.habits.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.aldeno.pro.teamwave.R

class HabitCompletedDialogPageFragment : Fragment() {

    companion object {
        private const val HABIT_DIALOG_PAGE = "habit_dialog_page"

        @JvmStatic
        fun newInstance(page: HabitCompletedDialogModel): HabitCompletedDialogPageFragment {
            // Keeping the model in the arguments lets it survive when the fragment manager
            // recreates the fragment through the no-arg constructor.
            val bundle = Bundle().apply { putSerializable(HABIT_DIALOG_PAGE, page) }
            return HabitCompletedDialogPageFragment().apply { arguments = bundle }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or no model under the key, the page keeps whatever the layout shows
        // by default.
        if (arguments != null) {
            val pageModel = arguments?.getSerializable(HABIT_DIALOG_PAGE) as HabitCompletedDialogModel?
            pageModel?.let {
                requireView().findViewById<TextView>(R.id.pager_title)?.setText(it.titleResId)
                requireView().findViewById<TextView>(R.id.pager_description)?.setText(it.descriptionResId)
                requireView().findViewById<ImageView>(R.id.confirmation_icon)?.setImageResource(it.iconResId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_habit_pager, container, false)
    }

}

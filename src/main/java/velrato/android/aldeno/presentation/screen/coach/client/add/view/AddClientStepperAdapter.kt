package velrato.android.aldeno.presentation.screen.coach.client.add.view

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

/**
 * The stepper shows exactly two steps; createStep must supply a fragment for each index below this
 * count.
 */
class AddClientStepperAdapter(fm: FragmentManager, context: Context) : AbstractFragmentStepAdapter(fm, context) {
    override fun getCount(): Int {
        // Changing this count changes how many steps the stepper shows.
        return 2
    }
}

/*
 * Maps the two positions of the add-client stepper to their step fragments: the stepper asks for
 * the count and then builds each page on demand through createStep.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment

class AddClientStepperAdapter(fm: FragmentManager, context: Context) : AbstractFragmentStepAdapter(fm, context) {
    override fun getCount(): Int {
        // This count has to match createStep, which treats only position 0 as special.
        return 2
    }

    /** Step 0 is the basic info form, step 1 the address and bank details. */
    override fun createStep(position: Int): Step {
        // Any position other than 0 gives the advanced info fragment.
        return if (position == 0) ClientBasicInfoFragment() else AddClientAdvancedInfoFragment()
    }
}

/*
 * Second step of the add-client stepper, built around an embedded bank form. When a bank detail
 * field gains focus, the fragment posts a delayed ViewActionRunnable that scrolls to that form. It
 * also clears the form presenter's subscriptions on each pause.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.stepstone.stepper.Step
import com.stepstone.stepper.VerificationError

import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.aldeno.pro.teamwave.R

class AddClientAdvancedInfoFragment : Fragment(), Step {

    companion object {
        /**
         * Used as the ViewActionRunnable action code: code 0 scrolls this fragment's scroll view
         * to the bank form.
         */
        const val STEP_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_client_advanced_info, container, false)
        // The inject call takes no target, so only the component's own setup runs for this
        // fragment.
        Injector.getFragmentComponent(this).inject()
        return view
    }

    override fun onPause() {
        super.onPause()
        (view?.findViewById<CoachClientBankForm>(R.id.bank_form) as CoachClientBankForm).presenter.subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<CoachClientBankForm>(R.id.bank_form) as CoachClientBankForm).bankDetailFocusListener = {
            (this.view?.findViewById<ScrollView>(R.id.scrollview) as ScrollView).postDelayed(ViewActionRunnable(this, STEP_INDEX), 100)
        }
    }

    override fun verifyStep(): VerificationError? {
        // Returning null tells the stepper that this step is valid, so it never blocks moving on.
        return null
    }

    override fun onSelected() {

    }

    override fun onError(error: VerificationError) {

    }

}

/*
 * Shows the explanatory content in a bottom-sheet dialog. onCreateView inflates the layout, and
 * onViewCreated makes the content's action button dismiss the sheet. It then starts the heart-rate
 * box's test mode on the fragment's lifecycleScope. onCreateDialog supplies a
 * CustomBottomSheetDialog instead of the default dialog.
 */
package velrato.android.features.heartrate.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.aldeno.pro.teamwave.R

class FitzoneExplainBottomSheetFragment: BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fitzone_explain, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view is non-null here because onCreateView has already returned it. Setting the listener
        // is what reveals the action button.
        this.view!!.findViewById<FitzoneExplainBottomSheetContent>(R.id.content).setListener(object : FitzoneExplainBottomSheetContent.Listener {
            override fun onActionClicked() {
                dismiss()
            }
        })

        // lifecycleScope belongs to the fragment, so any coroutine the test mode launches in it is
        // cancelled when the fragment is destroyed.
        this.view!!.findViewById<FitzoneExplainBottomSheetContent>(R.id.content)
            .findViewById<HeartRateBoxView>(R.id.heart_rate_box).startTestMode(lifecycleScope)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setOnShowBehavior is applied before the dialog is returned, so it is in place before the
        // framework shows it.
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.setOnShowBehavior()

        return dialog
    }
}

/*
 * A bottom sheet that shows a title and one action button that closes it. Callers must assign
 * title before the view is created, because onViewCreated reads it and an unassigned lateinit
 * throws. The dialog is a CustomBottomSheetDialog set up with setOnShowBehavior.
 */
package velrato.android.aldeno.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.aldeno.pro.teamwave.R

class NotifyBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var title: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getView returns the view that onCreateView inflated, so it is the same as the view
        // parameter.
        val rootView = getView()

        (rootView?.findViewById<View>(R.id.confirmation_title) as TextView).text = title

        val actionButton: BrandAwareRaisedButton = view.findViewById(R.id.action_button)

        // The only action is to close the sheet.
        actionButton.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = CustomBottomSheetDialog(requireContext())
        bottomSheetDialog.setOnShowBehavior()
        return bottomSheetDialog
    }
}

/*
 * Shows a confirmation bottom sheet with a title, a subtitle and two buttons, and reports which
 * button was tapped to a caller-supplied Listener. The caller must call setup() before the
 * fragment's view is created, because the texts and the listener live only in fields that
 * onViewCreated reads. onCreateDialog swaps in a CustomBottomSheetDialog with the shared on-show
 * sheet behaviour. onViewCreated then binds the texts and click handlers to the inflated layout.
 */
package velrato.android.common.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R

class BottomSheetConfirmationFragment() : BottomSheetDialogFragment() {

    lateinit var title: String
    lateinit var subtitle: String
    lateinit var positiveButtonText: String
    lateinit var negativeButtonText: String

    private lateinit var positiveButton: BrandAwareRaisedButton
    private lateinit var negativeButton: BrandAwareFlatButton
    /**
     * Set only through setup(), and its initialized state is used as the sign that setup() ran.
     */
    private lateinit var listener: Listener

    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    /**
     * All five values are assigned in one call, so once listener is initialized the texts are too.
     */
    fun setup(
        title: String,
        subtitle: String,
        positiveButtonText: String,
        negativeButtonText: String,
        listener: Listener
    ) {
        this.listener = listener
        this.title = title
        this.subtitle = subtitle
        this.positiveButtonText = positiveButtonText
        this.negativeButtonText = negativeButtonText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirmation_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These fields are not saved in arguments or instance state, so a fragment the system
        // recreates has none of them. It closes itself instead of reading uninitialized lateinit
        // fields, which would throw. dismissAllowingStateLoss avoids the IllegalStateException
        // that dismiss() raises after state has been saved.
        if (!::listener.isInitialized) {
            Logger.d("setup() was not called or fragment was GC'ed")
            dismissAllowingStateLoss()
            return
        }

        requireView().findViewById<TextView>(R.id.bottom_sheet_title).text = title
        requireView().findViewById<TextView>(R.id.bottom_sheet_subtitle).text = subtitle

        positiveButton = view.findViewById(R.id.positive_button)
        negativeButton = view.findViewById(R.id.negative_button)

        positiveButton.text = positiveButtonText
        UIExtensionsUtils.applyButtonStyle(positiveButton)
        // Taps pass through the debounced click helper before reaching the Listener.
        UIExtensionsUtils.setOnDebouncedClickListener(positiveButton) { listener.onPositiveClick() }

        negativeButton.text = negativeButtonText
        UIExtensionsUtils.applyButtonStyle(negativeButton)
        UIExtensionsUtils.setOnDebouncedClickListener(negativeButton) { listener.onNegativeClick() }
    }

    /**
     * The on-show listener is installed here, before the dialog is shown, so it is in place when
     * the sheet first appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.setOnShowBehavior()
        return dialog
    }
}

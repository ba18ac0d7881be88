package velrato.android.common.presentation.dialog

import androidx.fragment.app.DialogFragment
import velrato.android.aldeno.pro.teamwave.R

/**
 * A dialog fragment shown on a white card with rounded corners; subclasses supply the content view.
 */
open class RoundedCornerDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner_background)
    }
}

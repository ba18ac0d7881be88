/*
 * Dialog base whose layout supplies its own rounded white container, with a dismiss that tolerates
 * a saved state.
 */
package velrato.android.common.presentation.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window is transparent, so the rounded container of its layout forms
 * the visible dialog.
 */
open class RoundedCornerDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, when the dialog and its window exist. Replacing the
        // default window background leaves only the layout's container visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Gives [container] a white background with corners of [radius] pixels and clips its
     * children to it.
     */
    fun applyRoundedCorners(container: View, radius: Int) {
        val background = GradientDrawable()
        background.setColor(Color.WHITE)
        background.cornerRadius = radius.toFloat()
        container.background = background
        // Clipping follows the view's outline, which the rounded background drawable supplies, so
        // children cannot paint past the corners.
        container.clipToOutline = true
    }

    /**
     * Dismisses also after the activity saved its state, when a plain dismiss would throw.
     */
    fun dismissSafe() {
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }
}

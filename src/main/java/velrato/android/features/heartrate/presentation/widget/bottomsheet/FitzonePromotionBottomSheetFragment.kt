/*
 * Shows a promotional bottom sheet that closes itself when its action button is tapped.
 * onViewCreated runs the heart-rate component's inject, looks up the action button, makes it
 * visible and attaches a debounced dismiss. onCreateDialog returns a CustomBottomSheetDialog with
 * setOnShowBehavior applied.
 */
package velrato.android.features.heartrate.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.features.heartrate.injection.HeartRateFragmentComponent
import velrato.android.aldeno.pro.teamwave.R

class FitzonePromotionBottomSheetFragment: BottomSheetDialogFragment() {

    /**
     * This is assigned only in onViewCreated. Any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionButton: BrandAwareRaisedButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fitzone_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (CommonInjector.getInjector().getComponent(HeartRateFragmentComponent::class, this) as HeartRateFragmentComponent)
            .inject()

        // The view parameter is the inflated layout, and the button's type is inferred from the
        // field.
        actionButton = view.findViewById(R.id.action_button)
        actionButton.setVisible()
        // The debounce prevents quick double taps from calling dismiss more than once per burst.
        actionButton.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.setOnShowBehavior()

        return dialog
    }
}

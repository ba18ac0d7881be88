/*
 * A bottom-sheet dialog fragment that shows a promotion layout whose single action button closes
 * the sheet. The framework calls onCreateDialog to build the custom sheet dialog, then
 * onCreateView to inject and inflate the content, then onViewCreated to wire the button.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.aldeno.pro.teamwave.R

class GpsTrackingPromotionFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionButton: BrandAwareRaisedButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (CommonInjector.getInjector().getFragmentComponent(ActivityUIFragmentComponent::class, this) as ActivityUIFragmentComponent).injectFragmentWithoutMembers()
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_open_workout_promotion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionButton = view.findViewById(R.id.action_button)

        makeVisible(actionButton)
        // Tapping the button only dismisses the sheet.
        actionButton.setOnDebouncedClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default bottom-sheet dialog, and setOnShowBehavior is applied before the
        // dialog is returned.
        return CustomBottomSheetDialog(requireContext()).apply {
            setOnShowBehavior()
        }
    }
}

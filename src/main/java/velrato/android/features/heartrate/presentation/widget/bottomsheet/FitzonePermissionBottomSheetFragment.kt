/*
 * Hosts the permission content in a bottom-sheet dialog. When the view is ready, it runs the
 * heart-rate fragment component's injectOther and then hands its own listener to the content view.
 * Button presses therefore go to whatever listener this fragment holds.
 */
package velrato.android.features.heartrate.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.heartrate.injection.HeartRateFragmentComponent
import velrato.android.aldeno.pro.teamwave.R

class FitzonePermissionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * This must hold a value by the time onViewCreated reaches setup. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: FitzonePermissionBottomSheetContent.Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fitzone_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (CommonInjector.getInjector().getComponent(HeartRateFragmentComponent::class, this) as HeartRateFragmentComponent)
            .injectOther()
        // Injection runs first, so anything it provides is in place before the listener is read
        // and passed on.
        this.view!!.findViewById<FitzonePermissionBottomSheetContent>(R.id.content).setup(listener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.setOnShowBehavior()

        return dialog
    }
}

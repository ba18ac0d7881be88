/*
 * Bottom sheet dialog that hosts the device connection content view and ties it to the fragment
 * lifecycle: onViewCreated checks the listener, injects the fragment component and sets up the
 * content with the listener; onResume may restart scanning, onDismiss stops it, and onDestroyView
 * detaches and destroys the content before releasing the binding.
 */
package velrato.android.features.zallafen.presentation.deviceconnection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.zallafen.databinding.FragmentDeviceConnectionBottomSheetBinding
import velrato.android.features.zallafen.injection.component.ZallaFenFragmentComponent
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R

class DeviceConnectionBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned before the view is created; otherwise onViewCreated dismisses the sheet.
     */
    lateinit var listener: DeviceConnectionBottomSheetContent.Listener

    private var _binding: FragmentDeviceConnectionBottomSheetBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding: FragmentDeviceConnectionBottomSheetBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceConnectionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the content's binding and destroys the content while the fragment's binding is
        // still available to reach it.
        binding.content.binding = null
        binding.content.destroy()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        binding.content.stopScanning()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        binding.content.startScanningIfSettingsChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::listener.isInitialized) {
            Logger.logWithLoggerTag("listener was not set or fragment was GC'ed")
            // Allowing state loss lets the dismissal go ahead even after state has been saved;
            // returning skips injection and setup.
            dismissAllowingStateLoss()
            return
        }

        (CommonInjector.injector.component.getComponent(ZallaFenFragmentComponent::class, this) as ZallaFenFragmentComponent).inject()
        binding.content.setup(listener = listener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomBottomSheetDialog(requireContext()).apply {
            setOnShowBehavior()
        }
    }
}

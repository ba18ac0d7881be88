/*
 * Bottom sheet dialog fragment hosting the zone info content. It forwards live heart rates to the
 * content while shown and stops its pulses on dismissal.
 */
package velrato.android.features.heartrate.presentation.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog

class HeartRateZoneInfoBottomSheetFragment: BottomSheetDialogFragment() {

    fun updateHeartRate(hr: Int) {
        // Readings that arrive while the sheet is hidden are dropped, and pulses run in the
        // fragment's lifecycleScope.
        if (isVisible) {
            // R here is the androidx.mediarouter resource class, so the content id resolves from
            // that library, while the layout below is named through the app's own R.
            view?.findViewById<HeartRateZoneInfoBottomSheetContent>(R.id.content)!!.startPulse(hr, lifecycleScope)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Pulses are stopped before super.onDismiss tears the dialog down.
        view?.findViewById<HeartRateZoneInfoBottomSheetContent>(R.id.content)!!.stopPulses()

        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            velrato.android.aldeno.pro.teamwave.R.layout.fragment_heart_rate_zone_info,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomBottomSheetDialog(requireContext()).apply { setOnShowBehavior() }
    }
}

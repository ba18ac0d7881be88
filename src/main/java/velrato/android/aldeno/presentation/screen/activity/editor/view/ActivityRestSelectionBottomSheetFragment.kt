package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.extensions.setRepeatTouchListener
import velrato.android.common.extensions.visible
import velrato.android.logging.Logger
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.fragment_activity_rest_selection_bottom_sheet.*

import okhttp3.internal.format

/**
 * Bottom sheet that steps rest time in 30 second increments and reports each change to the host.
 */
class ActivityRestSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_REST_SECONDS = 0
    }

    interface Listener {
        fun onRestIncreased(seconds: Int)
        fun onRestDecreased(seconds: Int)
    }

    var restSeconds = 0
    var showApplyToAll = false
    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Listener, otherwise this cast throws ClassCastException
        // when the fragment attaches.
        listener = context as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_activity_rest_selection_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.fragmentComponent(this).inject()
        // If no listener is set, the sheet is dismissed without wiring any buttons.
        if (listener == null) {
            Logger.d("fragment was GC'ed")
            dismissAllowingStateLoss()
        } else {
            arrow_forward.setOnClickListener { listener?.onRestIncreased(30) }
            // While held, the arrow gives haptic feedback and repeats its click, so each repeat
            // adds another 30 seconds.
            arrow_forward.setRepeatTouchListener { arrow_forward.isHapticFeedbackEnabled = true; arrow_forward.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); arrow_forward.callOnClick() }
            arrow_backward.setOnClickListener { listener?.onRestDecreased(30) }
            arrow_backward.setRepeatTouchListener { arrow_backward.isHapticFeedbackEnabled = true; arrow_backward.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); arrow_backward.callOnClick() }
            ok_button.setOnClickListener { dismiss() }
            // Apply-to-all is reported as an increase of 0 seconds.
            apply_to_all_text_button.setOnClickListener { listener?.onRestIncreased(0) }

            // restSeconds must be set before the view is created; it is read once here and the
            // text does not refresh on later changes.
            timer.text = formatRestTime()
            if (showApplyToAll) {
                apply_to_all_text_button.visible()
            }

            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Formats as minutes and zero-padded seconds, so 95 gives "1:35" and 5 gives "0:05".
     */
    fun formatRestTime(): CharSequence {
        val minutes = restSeconds / 60
        val seconds = restSeconds % 60

        return "$minutes:${ format("%02d", seconds) }"
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
    }
}

/*
 * Holds a rest duration in whole seconds, lets the user step it with the arrows, and hands the
 * value to a host that implements Listener. The host is captured in onAttach by casting the
 * context, so attaching to a context that is not a Listener throws ClassCastException. Callers set
 * restSeconds and showApplyToAll before the view is created. onViewCreated then wires the controls
 * and renders the starting text through formatRestTime.
 */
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
 * Bottom sheet that steps rest time in 30 second increments; OK reports the chosen rest to the host,
 * apply-to-all reports it for every set.
 */
class ActivityRestSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_REST_SECONDS = 0
    }

    interface Listener {
        fun onRestAppliedToAllSets(restSeconds: Int)
        fun onRestSelected(restSeconds: Int)
    }

    /**
     * Both buttons read this at click time, so they report the value currently shown.
     */
    var restSeconds = 0
    /**
     * When true, the apply-to-all button is made visible, and when false its layout visibility is
     * left untouched.
     */
    var showApplyToAll = false
    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_activity_rest_selection_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.fragmentComponent(this).inject()
        if (listener == null) {
            Logger.d("fragment was GC'ed")
            dismissAllowingStateLoss()
        } else {
            arrow_forward.setOnClickListener { changeRest(30) }
            // Each time the repeat-touch callback fires, it plays a long-press haptic pulse and
            // calls the click handler, so every repeat steps the rest another 30 seconds.
            arrow_forward.setRepeatTouchListener { arrow_forward.isHapticFeedbackEnabled = true; arrow_forward.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); arrow_forward.callOnClick() }
            arrow_backward.setOnClickListener { changeRest(-30) }
            arrow_backward.setRepeatTouchListener { arrow_backward.isHapticFeedbackEnabled = true; arrow_backward.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS); arrow_backward.callOnClick() }
            // The host dismisses the sheet once it has stored the rest.
            ok_button.setOnClickListener { listener?.onRestSelected(restSeconds) }
            apply_to_all_text_button.setOnClickListener { listener?.onRestAppliedToAllSets(restSeconds) }

            // restSeconds must be set before the view is created; the arrows refresh the text.
            timer.text = formatRestTime()
            if (showApplyToAll) {
                apply_to_all_text_button.visible()
            }

            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Steps the rest by [deltaSeconds], never below 0, and shows the new value.
     */
    private fun changeRest(deltaSeconds: Int) {
        // The rest is clamped at zero, so from 20 seconds a -30 step gives 0, not -10.
        restSeconds = maxOf(0, restSeconds + deltaSeconds)
        timer.text = formatRestTime()
    }

    /**
     * Splits restSeconds into minutes and zero-padded seconds, so 95 gives 1:35 and 60 gives 1:00.
     * Minutes are neither padded nor capped, so 3600 gives 60:00.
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

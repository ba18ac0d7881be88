/*
 * Configures a bottom sheet at the moment it is shown. It finds the Material sheet container,
 * makes it hideable, and sets its peek height to its measured height so the collapsed state shows
 * the whole sheet. It then expands the sheet. The companion keeps three shared instances that
 * differ only in kind, and every branch sets the same values, so kind does not change the result.
 */
package velrato.android.common.presentation.widget.bottomsheet

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import velrato.android.aldeno.pro.teamwave.R

class BottomSheetOnShowListener(private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                // The cast and the !! throw if the listener is attached to a dialog that is not a
                // BottomSheetDialog, or if the dialog has no design_bottom_sheet view.
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )!!

                BottomSheetBehavior.from(bottomSheet).apply {
                    isHideable = true
                    peekHeight = bottomSheet.measuredHeight
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            1 -> {
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )!!

                BottomSheetBehavior.from(bottomSheet).apply {
                    isHideable = true
                    peekHeight = bottomSheet.measuredHeight
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )!!

                BottomSheetBehavior.from(bottomSheet).apply {
                    isHideable = true
                    peekHeight = bottomSheet.measuredHeight
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    }

    /**
     * Each instance holds no state except kind, so one instance can serve many dialogs at once.
     */
    companion object {
        val DEFAULT = BottomSheetOnShowListener(0)
        val MONTH_CALENDAR = BottomSheetOnShowListener(1)
        val CALENDAR_ACTIONS = BottomSheetOnShowListener(2)
    }
}

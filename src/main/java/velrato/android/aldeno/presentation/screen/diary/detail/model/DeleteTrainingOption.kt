/*
 * Lists the choices for deleting a training, each pairing a string resource for its label with one
 * for its confirmation prompt.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

enum class DeleteTrainingOption(@StringRes val nameResId: Int, @StringRes val confirmationResId: Int) {
    DELETE_THIS_DAY(R.string.delete_this_day, R.string.confirm_delete_this_day),
    /**
     * This option and the next share the same confirmation text.
     */
    DELETE_TODAY_AND_FUTURE_DAYS(R.string.delete_today_and_future_days, R.string.confirm_delete_this_and_future_days),
    DELETE_THIS_DAY_AND_FUTURE_DAYS(R.string.delete_this_and_future_days, R.string.confirm_delete_this_and_future_days),
    DELETE_ALL_DAYS(R.string.delete_all_days, R.string.confirm_delete_all_days),
}

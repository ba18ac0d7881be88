package velrato.android.ui.activity.domain.model.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Func1

/**
 * Applies the editable data to an [Activity] (mode 0) or to the activity of an [ActivityInfo] (any other mode).
 */
class ActivityEditableDataSaveFunc(
    val interactor: ActivityEditableDataSaveInteractor,
    val editableData: ActivityEditableData,
    val mode: Int
) : Func1<Any?, Activity?> {
    /**
     * The value's type must match the mode: an Activity for mode 0, an ActivityInfo with a
     * non-null activity otherwise, or the cast or !! throws.
     */
    override fun call(value: Any?): Activity? = when (mode) {
        0 -> interactor.applyEditableData(value as Activity, editableData)
        else -> {
            val activity = interactor.applyEditableData(
                (value as ActivityInfo).activity!!,
                editableData
            )
            // The ActivityInfo branch never yields null; a null result throws here, while mode 0
            // passes a null through.
            activity!!
        }
    }
}

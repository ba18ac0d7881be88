/*
 * Holds the state of a history presenter: a view contract for showing a count, values and a filter
 * with its value, two field-injected dependencies, a view reference and optional editable data; no
 * methods here read them.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityHistoryFilterType
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityDetailHistoryPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showCount(count: Int)
        fun showValues(values: List<Float>)
        fun showFilter(
            filterEvent: ActivityHistoryFilterType,
            value: Float
        )
    }

    /**
     * Unset until the injector runs; reading it before then throws.
     */
    @Inject lateinit var historyInteractor: ActivityHistoryInteractor
    @Inject lateinit var navigator: NavigatorActivityUI
    /**
     * Not injected, so callers must assign it before any use.
     */
    lateinit var view: View
    var editableData: ActivityEditableData? = null

    companion object
}

/*
 * Declares what the activity browser screen offers to whatever drives it: switching between
 * loader, list and empty state, updating filter buttons and search text, opening pickers and
 * detail screens, and showing the selection count. It also exposes read-only state that the driver
 * consults, such as multi-select mode, the search query, the flow configuration and the GPS-only
 * flag.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem

interface ActivityBrowserView {
    /**
     * The result passed here needs editableData or selectedActivities set, since
     * ActivityBrowserResult.resolveType throws when both are null.
     */
    fun returnResult(activityBrowserResult: ActivityBrowserResult)
    fun showMuscleFilter(primaryMuscle: String?)
    fun updateActivities(activityItems: List<ActivityBrowserItem>)
    fun refreshList()
    fun hideKeyboard()
    fun hideEmptyState()
    fun setMuscleFilterButton(text: String?, isFiltered: Boolean)
    fun setEquipmentFilterButton(equipmentName: String, filterActive: Boolean)
    fun showList()
    fun hideList()
    fun hideLoader()
    fun setSelectedCount(count: Int)
    fun showFilterOptions(options: List<BottomSheetFilterOptionItem>)
    fun showLoader()
    fun showEmptyState()
    fun showActivities(activityItems: List<ActivityBrowserItem>)
    fun setDifficultyFilters(difficulties: List<Difficulty>)
    fun showEquipmentFilter(equipmentFilter: EquipmentFilterSetup)
    fun setSearchBarText(text: String)
    fun openSelectCoachClient()
    fun showDatePicker()
    fun showAddButtons()
    val isMultiSelectMode: Boolean
    fun isPreviewEnabled(): Boolean
    val searchQuery: String?
    val flowConfig: ActivityFlowConfig
    fun hideAddButtons()
    fun openActivityDetail(localId: Long)
    fun scrollToTop()
    val isGpsTrackableOnly: Boolean
}

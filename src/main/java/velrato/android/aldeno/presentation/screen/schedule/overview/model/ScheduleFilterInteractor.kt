/*
 * Loads the schedule filter choices for a club and keeps the current selection in step with them.
 * loadFilterOptions first picks the starting filterModel, which is either a model passed in, the
 * ids saved through ScheduleFilterPrefsInteractor, or the one already held. It then fetches the
 * club's options from the schedule API and hands the result to four prepare methods, one per
 * FilterType. Each prepare method drops selected ids the server no longer offers and fills
 * filterOptions with bottom sheet items, or clears both when there are fewer than two choices.
 * updateSelectedFilterIds later writes the user's picks into filterOptions, filterModel and
 * preferences.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ScheduleFilterInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var apiClient: RetrofitApiClient
    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject
    lateinit var scheduleFilterPrefsInteractor: ScheduleFilterPrefsInteractor

    /**
     * Holds the bottom sheet items for each filter type. An empty list means the club has at most
     * one choice, so the filter is not offered. Entries are replaced on each successful load and
     * left as they were when a load fails.
     */
    val filterOptions: MutableMap<FilterType, List<BottomSheetFilterOptionItem>> = mutableMapOf()
    var filterModel: ScheduleFilterModel = ScheduleFilterModel()

    /**
     * Becomes true when a model is passed in, the club differs or the user picks options. While it
     * is true, loadFilterOptions no longer reloads the saved ids, so the selection held in memory
     * wins.
     */
    private var filterChanged = false

    suspend fun loadFilterOptions(clubId: Long, filterModel: ScheduleFilterModel?) {
        // A clubId of zero or below means the user's selected club. For example, with selected
        // club 3, clubId 0 loads club 3 and clubIdChanged is false. clubId 7 loads club 7 and
        // keeps the current filterModel as it is.
        val clubIdOrSelectedClubId = if (clubId <= 0) userDetails.selectedClubId else clubId
        val clubIdChanged = clubIdOrSelectedClubId != userDetails.selectedClubId

        if (clubIdChanged) {
            filterChanged = true
        } else if (filterModel != null) {
            // If an override model was passed to this function, use that filterModel.
            filterChanged = true
            this.filterModel = filterModel
        } else if (!filterChanged) {
            // Load the saved filter
            val clubId = userDetails.selectedClubId
            this.filterModel = ScheduleFilterModel().apply {
                eventTypeIds = scheduleFilterPrefsInteractor.loadFilterIds(clubId, "event_types")
                activityIds = scheduleFilterPrefsInteractor.loadFilterIds(clubId, "activity_ids")
                instructorMemberIds = scheduleFilterPrefsInteractor.loadFilterIds(clubId, "instructor_member_ids")
                locationIds = scheduleFilterPrefsInteractor.loadFilterIds(clubId, "location_ids")
            }
        }

        // A thrown error, a non-success status or a missing result ends the call here without
        // touching filterOptions, so the previous options and the model chosen above stay in
        // place.
        try {
            val filterOptionsResponse = apiClient.scheduleApi.getScheduleFilterOptions(clubIdOrSelectedClubId)
            if (!filterOptionsResponse.isSuccessful) {
                return
            }
            val filterOptionsResult = filterOptionsResponse.body()?.result ?: return

            // Each call prunes one id list of filterModel and replaces one filterOptions entry;
            // prepareActivityFilter also suspends while the activity definitions are looked up.
            prepareScheduleFilter(filterOptionsResult)
            prepareActivityFilter(filterOptionsResult)
            prepareInstructorFilter(filterOptionsResult)
            prepareLocationFilter(filterOptionsResult)
        } catch (e: Throwable) {
            // Couldn't load the filters
        }
    }

    private suspend fun prepareActivityFilter(filterOptionsResult: ScheduleFilterJsonModel) {
        val activityIds = filterOptionsResult.activities.map { it.activity_id }
        // Fewer than two activities clear both the selection and the options. For example, saved
        // ids [4, 9] against offered [4, 5] leave [4] selected, and the sheet marks only 4.
        if (activityIds.size > 1) {
            val activeActivityIds = filterModel.activityIds.toMutableList()
            activeActivityIds.retainAll(activityIds)
            filterModel.activityIds = activeActivityIds
            // Items come from the locally stored activity definitions sorted by name, so an id the
            // server offers that the repository does not return gets no item.
            val activities = RxJavaExtensionsUtils.runSingleAsync(
                activityDefinitionRepository.findAllByIds(activityIds))
            val filterOptionItems = activities.sortedBy { it.name }.map { activityDefinition ->
                BottomSheetFilterOptionItem(
                    activityDefinition.remoteId,
                    activityDefinition.name,
                    filterModel.activityIds.contains(activityDefinition.remoteId)
                )
            }
            filterOptions[FilterType.ACTIVITY] = filterOptionItems
        } else {
            // If there is only one activity available, we dont need filtering on this
            filterModel.activityIds = emptyList()
            filterOptions[FilterType.ACTIVITY] = emptyList()
        }
    }

    private fun prepareInstructorFilter(filterOptionsResult: ScheduleFilterJsonModel) {
        val instructors = filterOptionsResult.instructors.sortedBy { it.name }
        // This uses the same pruning as the activity filter, keyed by member_id, and each item
        // also carries the instructor's picture and a drawable resource.
        if (instructors.size > 1) {
            val activeInstructorIds = filterModel.instructorMemberIds.toMutableList()
            activeInstructorIds.retainAll(instructors.map { it.member_id })
            filterModel.instructorMemberIds = activeInstructorIds

            val filterOptionItems = instructors.map {
                BottomSheetFilterOptionItem(
                    it.member_id,
                    it.picture,
                    R.drawable.ic_gender_neutral,
                    it.name,
                    filterModel.instructorMemberIds.contains(it.member_id)
                )
            }
            filterOptions[FilterType.INSTRUCTOR] = filterOptionItems
        } else {
            // If there is only one instructor available, we dont need filtering on this
            filterModel.instructorMemberIds = emptyList()
            filterOptions[FilterType.INSTRUCTOR] = emptyList()
        }
    }

    private fun prepareLocationFilter(filterOptionsResult: ScheduleFilterJsonModel) {
        val locations = filterOptionsResult.locations.sortedBy { it.name }
        if (locations.size > 1) {
            val activeLocationIds = filterModel.locationIds.toMutableList()
            // Location ids are converted with toLong so they compare with the Long ids kept in
            // filterModel.
            activeLocationIds.retainAll(locations.map { it.id.toLong() })
            filterModel.locationIds = activeLocationIds

            val filterOptionItems = locations.map {
                BottomSheetFilterOptionItem(
                    it.id.toLong(),
                    it.name,
                    filterModel.locationIds.contains(it.id.toLong())
                )
            }
            filterOptions[FilterType.LOCATION] = filterOptionItems
        } else {
            // If there is only one location available, we dont need filtering on this
            filterModel.locationIds = emptyList()
            filterOptions[FilterType.LOCATION] = emptyList()
        }
    }

    private fun prepareScheduleFilter(filterOptionsResult: ScheduleFilterJsonModel) {
        // Only schedules whose deleted is 0 count, both for the two-or-more check and for pruning,
        // so a selected id of a deleted schedule is dropped.
        val schedules = filterOptionsResult.schedules.filter { it.deleted == 0 }.sortedBy { it.name }
        if (schedules.size > 1) {
            val activeScheduleIds = filterModel.eventTypeIds.toMutableList()
            activeScheduleIds.retainAll(schedules.map { it.schedule_id })
            filterModel.eventTypeIds = activeScheduleIds

            val filterOptionItems = schedules.map {
                BottomSheetFilterOptionItem(
                    it.schedule_id,
                    it.name,
                    filterModel.eventTypeIds.contains(it.schedule_id)
                )
            }
            filterOptions[FilterType.SCHEDULE_CATEGORY] = filterOptionItems
        } else {
            // If there is only one schedule available, we dont need filtering on this
            filterModel.eventTypeIds = emptyList()
            filterOptions[FilterType.SCHEDULE_CATEGORY] = emptyList()
        }
    }

    /**
     * Stores the options picked for one filter type: marks them selected, puts their ids in the
     * filter model and saves them for the user's selected club.
     */
    fun updateSelectedFilterIds(filterType: FilterType, selectedItems: List<BottomSheetFilterOptionItem>) {
        // Marks the filter as changed so that a later loadFilterOptions without a model keeps
        // these picks instead of reloading saved ones.
        filterChanged = true
        val selectedIds = selectedItems.map { it.uniqueId }
        // Re-marks every loaded item, so items that were not picked become unselected. Nothing
        // happens if no options are loaded for this type.
        filterOptions[filterType]?.forEach { it.isSelected = selectedIds.contains(it.uniqueId) }

        // Each branch also returns the preference type, the same strings loadFilterOptions reads
        // back.
        val prefsType = when (filterType) {
            FilterType.SCHEDULE_CATEGORY -> {
                filterModel.eventTypeIds = selectedIds
                "event_types"
            }
            FilterType.ACTIVITY -> {
                filterModel.activityIds = selectedIds
                "activity_ids"
            }
            FilterType.INSTRUCTOR -> {
                filterModel.instructorMemberIds = selectedIds
                "instructor_member_ids"
            }
            FilterType.LOCATION -> {
                filterModel.locationIds = selectedIds
                "location_ids"
            }
        }
        // Saves under userDetails.selectedClubId. An empty pick stores an empty set, which loads
        // back as no filter.
        scheduleFilterPrefsInteractor.saveFilterIds(userDetails.selectedClubId, prefsType, selectedIds)
    }

    /**
     * Each constant carries a technical name and the string and plural resources used to title and
     * summarise its filter.
     */
    enum class FilterType(
        val technicalValue: String,
        @StringRes val filterTitleResId: Int,
        @PluralsRes val pluralResId: Int,
        @StringRes val allResId: Int
    ) {
        SCHEDULE_CATEGORY(
            "schedule",
            R.string.schedule_filter_title_schedule_category,
            R.plurals.schedule_plurals,
            R.string.all_schedules
        ),
        ACTIVITY(
            "activity",
            R.string.schedule_filter_title_activities,
            R.plurals.activity_only_text,
            R.string.all_activities
        ),
        INSTRUCTOR(
            "instructor",
            R.string.schedule_filter_title_instructors,
            R.plurals.schedule_instructors,
            R.string.all_instructors
        ),
        LOCATION(
            "location",
            R.string.schedule_filter_title_locations,
            R.plurals.location_plurals,
            R.string.all_locations
        ),
    }
}

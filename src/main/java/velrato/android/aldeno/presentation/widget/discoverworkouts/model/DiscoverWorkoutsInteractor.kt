/*
 * Reads up to MAX_WORKOUTS unused, undeleted plan definitions from the database and maps each one
 * to a preview list item. The first result is kept in memory, and later calls return it without a
 * query until reload clears it.
 */
package velrato.android.aldeno.presentation.widget.discoverworkouts.model

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.plandefinition.UnusedPlanDefinitionRepository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.runAsync
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper

import javax.inject.Inject

/**
 * The workouts the user has not used yet, as compact preview items. The list is kept until
 * reload is called.
 */
class DiscoverWorkoutsInteractor @Inject constructor() {

    @Inject lateinit var unusedPlanDefinitionRepository: UnusedPlanDefinitionRepository

    @Inject lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubFeatures: ClubFeatures

    private var workouts: List<ListItem>? = null

    /**
     * Drops the kept list, so the next getWorkouts reads the database again.
     */
    fun reload() {
        workouts = null
    }

    suspend fun getWorkouts(): List<ListItem> {
        // An empty list is kept too, so a user with no unused workouts gets no new query until
        // reload.
        workouts?.let { return it }

        // Picks rows with COLUMN_DELETED equal to 0 whose last-used value is NULL or 0. They are
        // sorted by COLUMN_ORDER, with at most 10 rows.
        val query = SqlQueryBuilder()
            .selectAll()
            .from(PlanDefinitionTable.TABLE)
            .where(PlanDefinitionTable.COLUMN_DELETED)
            .equalTo(0)
            .appendRaw(" AND (${PlanDefinitionTable.COLUMN_LAST_USED} IS NULL OR ${PlanDefinitionTable.COLUMN_LAST_USED} = 0)")
            .orderBy(PlanDefinitionTable.COLUMN_ORDER)
            .limit(MAX_WORKOUTS)
            .build()

        val planDefinitions = unusedPlanDefinitionRepository.queryPlanDefinitions(query).runAsync()
        // Each plan definition becomes one preview item, in the query's order. An empty list is
        // passed as the mapper's second argument for every item.
        val items: List<ListItem> = planDefinitions.map { workoutPreviewListItemMapper.createPreviewListItem(it, emptyList()) }
        // The list is stored only after the query and mapping succeed, so a failure keeps nothing
        // and the next call queries again.
        workouts = items
        return items
    }

    companion object {
        const val MAX_WORKOUTS = 10
    }
}

/*
 * Supplies the goals a user can choose from. When the "feature.enable_custom_goals" preference is
 * true, club goals from the repository are mapped through toGoals. Otherwise the built-in defaults
 * are used. The injected fields must be set before any method runs. getSelectedGoal reads a stored
 * goal id but only searches the defaults.
 */
package velrato.android.common.domain.model.goal

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import rx.Single
import javax.inject.Inject
import kotlin.comparisons.compareBy

class GoalRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var clubGoalRepository: ClubGoalRepository

    @Inject
    lateinit var clubFeatures: ClubFeatures

    companion object {

        fun toGoals(instance: GoalRetrieveInteractor, clubGoals: List<ClubGoal>): List<Goal> {
            // An empty list, or one where no goal is enabled, falls back to the defaults. Sorting
            // by !enabled puts enabled goals first, and position orders goals within each group.
            // For example, (enabled, 2), (disabled, 1), (enabled, 1) becomes enabled 1, enabled 2,
            // disabled 1. Disabled goals keep their id but are shown with the "other" string.
            if (clubGoals.isNotEmpty() && clubGoals.any { it.enabled }) {
                return clubGoals
                    .sortedWith(compareBy({ !it.enabled }, { it.position }))
                    .map {
                        Goal(
                            id = it.id,
                            technicalValue = it.technicalValue,
                            name = if (it.enabled) it.name else instance.resourceRetriever.getString(R.string.other),
                            enabled = it.enabled
                        )
                    }
            } else {
                return instance.getDefaultGoals()
            }
        }

    }

    fun getDefaultGoals(): List<Goal> {
        return DefaultGoalOption.values().map { it.toGoal(resourceRetriever.resources) }
    }

    fun getGoals(): Single<List<Goal>> {
        return if (VelratoAppBase.preferences.getBoolean("feature.enable_custom_goals", false)) {
            return clubGoalRepository.clubGoals
                .map { toGoals(this, it) }
        } else {
            Single.just(getDefaultGoals())
        }
    }

    /**
     * Attempt to find a selected goal in shared preferences.
     */
    fun getSelectedGoal(): Goal? {
        val sharedPreferences = VelratoAppBase.preferences

        // -1 marks that no goal is stored. A stored id that matches no default goal also returns
        // null.
        val goalId = sharedPreferences.getLong("intake_selected_goal", -1)
        if (goalId == -1L) {
            return null
        }

        return getDefaultGoals().find { it.id == goalId }
    }
}

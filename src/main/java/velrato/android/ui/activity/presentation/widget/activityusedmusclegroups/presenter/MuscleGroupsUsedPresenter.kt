/*
 * Loads an activity definition by id and tells its view which muscle groups to highlight.
 * onActivityIdProvided starts the lookup and drops any earlier subscription, so only the latest
 * id's result is drawn. showMuscleGroups then clears the view, highlights secondary groups at
 * alpha 0.4 and primary groups at full alpha. The view field must be assigned before a result
 * arrives, or the lateinit access throws.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.MuscleGroupsUsedInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class MuscleGroupsUsedPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var muscleGroupsUsedInteractor: MuscleGroupsUsedInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    private fun showMuscleGroups(activityDefinition: ActivityDefinition) {
        view.clearHighlights()

        val primaryMuscleGroupKeys = activityDefinition.primaryMuscleGroupKeys
        val secondaryMuscleGroupKeys = activityDefinition.secondaryMuscleGroupKeys

        // Secondary keys are drawn first, so a key listed in both lists gets a full-alpha image
        // stacked on top. Null key lists are skipped.
        secondaryMuscleGroupKeys?.forEach { muscleGroupKey ->
            view.highlightMuscleGroup(muscleGroupKey, 0.4f)
        }

        primaryMuscleGroupKeys?.forEach { muscleGroupKey ->
            view.highlightMuscleGroup(muscleGroupKey, 1f)
        }
    }

    fun onActivityIdProvided(activityDefinitionId: Long) {
        // Clearing unsubscribes the previous lookup, so a slow earlier result cannot overwrite a
        // newer one.
        subscriptions.clear()

        // A null definition draws nothing and leaves the current highlights in place.
        val subscription = muscleGroupsUsedInteractor
                .activityDefinitionRepository
                .findById(activityDefinitionId)
                .subscribeIoObserveMainSingle()
                .subscribeLogged { activityDefinition ->
                    if (activityDefinition != null) showMuscleGroups(activityDefinition)
                }

        subscriptions.add(subscription)
    }

    interface View {
        fun highlightMuscleGroup(muscleGroupKey: String, alpha: Float)
        fun clearHighlights()
    }

}

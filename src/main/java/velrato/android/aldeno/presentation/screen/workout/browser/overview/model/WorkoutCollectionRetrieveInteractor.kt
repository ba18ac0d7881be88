/*
 * Builds the overview's collection list in two chained steps over the user's goals. The goal list
 * is first mapped by a WorkoutCollectionMapFunc in mode 2. That result is then handed to a second
 * WorkoutCollectionMapFunc in mode 0, whose Single becomes the answer.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import rx.Single
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Loads the workout collections of the overview: "created by me" first, then one collection per
 * enabled goal and one shared by the other goals (see [WorkoutCollectionMapFunc]).
 */
class WorkoutCollectionRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    @Inject
    lateinit var previewRetrieveInteractor: WorkoutPreviewRetrieveInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * The mode-0 result is cast to a Single of view models without a check. Both steps receive
     * this interactor, so its fields must be injected before the call.
     */
    @Suppress("UNCHECKED_CAST")
    fun retrieveCollections(): Single<List<WorkoutCollectionViewModel>> =
        goalRetrieveInteractor.getGoals()
            .map(WorkoutCollectionMapFunc(this, 2))
            .flatMap { goalCollections ->
                WorkoutCollectionMapFunc(this, 0).call(goalCollections) as Single<List<WorkoutCollectionViewModel>>
            }
}

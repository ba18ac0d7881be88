/*
 * Builds a query for the first ten non-deleted plans, with the user's own custom plans first, maps
 * the rows to preview items and reports them to the view. It also listens on the workout bus and
 * opens a workout's detail for each clicked item. All subscriptions go into one
 * CompositeSubscription. The view must be assigned before loadData, since the callbacks read it.
 */
package velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.presenter

import rx.functions.Action1
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeSubject
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.model.WorkoutsCardRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WorkoutsLibraryCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var interactor: WorkoutsCardRetrieveInteractor
    @Inject lateinit var workoutBus: WorkoutBus
    @Inject lateinit var navigator: Navigator

    val subscriptions = CompositeSubscription()
    lateinit var view: WorkoutsLibraryCardPresenter.View

    fun loadData() {
        // Never null here, so the LIMIT is always added and at most ten rows come back; null would
        // load every plan.
        val numberOfItems: Int? = 10
        // Own custom workouts first, then club workouts
        val query = SqlQueryBuilder()
                .selectColumns("*", "CASE WHEN (clubid IS null AND is_custom = 1) THEN 1 ELSE 0 END AS own_workouts")
                .from("plan")
                .where("deleted").equalTo(0)
                .orderBy(
                        "own_workouts DESC",
                        "clubid DESC",
                        "ord ASC",
                        "name ASC")
                .apply {
                    if (numberOfItems != null) {
                        limit(numberOfItems)
                    }
                }
                .build()

        subscriptions.add(interactor.planDefinitionRepository
                .queryToList(query).map { interactor.toPreviewItems(it) }.subscribeIoObserveMainSingle().subscribe({
            // An empty result and a failed query both end in showEmptyState, so the card never
            // shows an error.
            if (it.isNotEmpty()) {
                view.setItems(it)
                view.showContent()
            } else {
                view.showEmptyState()
            }
        }, {
            view.showEmptyState()
        })
        )

        workoutBus.let {
            // Each item sent on the bus opens that workout's detail, stamped with the current
            // time.
            subscriptions.add(subscribeSubject(WorkoutBus.sOnWorkoutListItemClicked, Action1 { item ->
                navigator.openWorkoutDetail(item.uniqueId, Timestamp.now())
            }))
        }
    }

    interface View {

        fun setItems(items: List<ListItem>)
        fun showContent()
        fun showEmptyState()
    }

}

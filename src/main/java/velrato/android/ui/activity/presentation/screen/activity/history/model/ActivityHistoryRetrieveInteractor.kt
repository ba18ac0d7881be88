/*
 * Gathers everything the history screen shows for one activity definition. getListItems runs on
 * the IO dispatcher. It loads the definition, then the history items, and builds two views of the
 * same items: graph entries chosen by the definition's type, and list entries. All three are
 * returned together in Result.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.extensions.runSingleAsync
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityHistoryRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var definitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var activityHistoryRepository: ActivityHistoryRepository

    suspend fun getListItems(definitionId: Long): Result = withContext(Dispatchers.IO) {
        // The !! throws when no definition is found for the id, so callers must pass an existing
        // one.
        val definition = definitionRepository.findById(definitionId).runSingleAsync()!!
        val allItems = activityHistoryRepository.getItems(definitionId)
        // Graph items run in the opposite order of the list items
        val graphItemsForDuration = if (definition.isTypeCardio) {
            allItems.reversed().map {
                ActivityHistoryGraphItemCardio(it)
            }
        } else {
            allItems.reversed().map { item ->
                ActivityHistoryGraphItemStrength(item)
            }
        }
        // The list keeps the repository's newest-first order.
        val listItems = allItems.map { item ->
            ActivityHistoryListItem(item)
        }
        Result(definition, graphItemsForDuration, listItems)
    }

    /**
     * Bundles the definition with both item lists so the caller gets them in one return value.
     */
    class Result(
        val definition: ActivityDefinition,
        val graphItems: List<ActivityHistoryGraphItem>,
        val listItems: List<ActivityHistoryListItem>,
    )
}

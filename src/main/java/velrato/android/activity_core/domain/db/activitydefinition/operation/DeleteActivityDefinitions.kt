package velrato.android.activity_core.domain.db.activitydefinition.operation

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeleteActivityDefinitions(
    activityDefinitions: List<ActivityDefinition>
) : AsyncDatabaseListTransaction<ActivityDefinition>(activityDefinitions) {

    /**
     * Deletes an activity definition from both the activitydef and instructions tables.
     * @param definition A model of the entity to delete from the db.
     */
    override fun countItem(definition: ActivityDefinition): Int {
        var amountAffected = 0
        with(definition) {
            // Only rows removed from activitydef are counted; instruction rows deleted below do
            // not add to the result.
            amountAffected =
                database.delete(
                    "activitydef",
                    entityIdClause("actdefid", remoteId),
                    longArgs(remoteId)
                )
            // Instructions are keyed by the same remoteId, so they are cleared even when no
            // activitydef row matched.
            database.delete(
                "instructions",
                entityIdClause("actdefid", remoteId),
                longArgs(remoteId)
            )
        }

        return amountAffected
    }
}

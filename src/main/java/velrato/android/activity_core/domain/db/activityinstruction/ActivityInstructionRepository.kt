/*
 * Reads the instructions that belong to activity definitions from the instructions table,
 * filtering on the definition id column. Each method builds a select query, runs it through
 * SelectDatabaseOperation and maps every cursor row with ActivityInstructionMapper. One variant
 * returns an Rx Single; the other two are suspend functions that return the list directly.
 */
package velrato.android.activity_core.domain.db.activityinstruction

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapCursorWith

import javax.inject.Inject

import rx.Single

class ActivityInstructionRepository @Inject constructor() {
    /**
     * Same query as the suspend variant below, but the cursor is mapped inside the Rx chain by
     * MapCursorToEntitiesFunction.
     */
    fun findByActivityDefinition(activityDefinitionId: Long): Single<List<ActivityInstruction>> {
        val query = SqlQueryBuilder()
                .from(ActivityInstructionTable.TABLE)
                .where(ActivityInstructionTable.COLUMN_ACTIVITY_DEFINITION_ID).equalTo(activityDefinitionId)
                .build()
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(ActivityInstructionMapper))
    }

    suspend fun findByActivityDefinitionAsync(activityDefinitionId: Long): List<ActivityInstruction> {
        val query = SqlQueryBuilder()
            .from(ActivityInstructionTable.TABLE)
            .where(ActivityInstructionTable.COLUMN_ACTIVITY_DEFINITION_ID).equalTo(activityDefinitionId)
            .build()

        return SelectDatabaseOperation(query)
            .execute()
            .mapCursorWith(ActivityInstructionMapper)
    }

    /**
     * Matches rows whose definition id is in the given list, so instructions of several
     * definitions come back in one flat list.
     */
    suspend fun findByActivityDefinitionsAsync(activityDefinitionIds: List<Long>): List<ActivityInstruction> {
        val query = SqlQueryBuilder()
            .from(ActivityInstructionTable.TABLE)
            .where(ActivityInstructionTable.COLUMN_ACTIVITY_DEFINITION_ID).inLongIds(activityDefinitionIds)
            .build()

        return SelectDatabaseOperation(query)
            .execute()
            .mapCursorWith(ActivityInstructionMapper)
    }
}

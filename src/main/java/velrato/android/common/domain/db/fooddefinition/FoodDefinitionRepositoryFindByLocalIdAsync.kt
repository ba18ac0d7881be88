/*
 * A suspend counterpart of findByLocalId builds the same one-row query on _id and executes it
 * directly. It maps the cursor with the repository's mapper and returns the first definition, or
 * null when no row matches.
 */
package velrato.android.common.domain.db.fooddefinition

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.extensions.mapCursorWith

suspend fun FoodDefinitionRepository.findByLocalIdAsync(localId: Long): FoodDefinition? {
    val query = SqlQueryBuilder().selectAll().apply {
        from(FoodDefinitionTable.TABLE)
        where(FoodDefinitionTable.ENTITY_ID)
        equalTo(localId)
        limit(1)
    }.build()

    return SelectDatabaseOperation(query).execute().mapCursorWith(mapper).firstOrNull()
}

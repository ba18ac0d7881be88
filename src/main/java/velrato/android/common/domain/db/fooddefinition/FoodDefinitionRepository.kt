/*
 * Reads food definitions from the database as Rx Singles. Both finders build a one-row SQL select
 * and pass it to query. query runs SelectDatabaseOperation and maps each cursor row to a
 * FoodDefinition with the injected mapper. ActivityQueryMapper.FIRST_FOOD_DEFINITION then reduces
 * that list to a single nullable result. The mapper must be injected before any query runs.
 */
package velrato.android.common.domain.db.fooddefinition

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper
import javax.inject.Inject
import rx.Single
import rx.internal.util.ScalarSynchronousSingle

class FoodDefinitionRepository @Inject constructor() {

    @Inject
    lateinit var mapper: FoodDefinitionMapper

    //region public interface

    fun findByLocalId(localId: Long): Single<FoodDefinition?> {
        val query = SqlQueryBuilder().selectAll().apply {
            from(FoodDefinitionTable.TABLE)
            where(FoodDefinitionTable.ENTITY_ID)
            equalTo(localId)
            limit(1)
        }.build()

        // Cast to the nullable Single type that the signature promises to callers.
        @Suppress("UNCHECKED_CAST")
        return query(query).map(ActivityQueryMapper.FIRST_FOOD_DEFINITION) as Single<FoodDefinition?>
    }

    fun findByRemoteId(remoteId: String?): Single<FoodDefinition?> {
        // A null or empty remote id returns an already-completed Single of null without touching
        // the database.
        if (remoteId.isNullOrEmpty()) {
            return ScalarSynchronousSingle.create<FoodDefinition?>(null)
        }

        val query = SqlQueryBuilder().selectAll().apply {
            from(FoodDefinitionTable.TABLE)

            where(FoodDefinitionTable.REMOTE_ID)
            equalTo(remoteId)
            // Only rows whose deleted column is 0 match, so a definition flagged deleted with this
            // remote id yields null.
            and(FoodDefinitionTable.DELETED)
            equalTo(0)

            limit(1)
        }.build()

        @Suppress("UNCHECKED_CAST")
        return query(query).map(ActivityQueryMapper.FIRST_FOOD_DEFINITION) as Single<FoodDefinition?>
    }

    fun query(query: SqlQueryBuilder.SqlQuery): Single<List<FoodDefinition>> {
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper))
    }

    //endregion
}

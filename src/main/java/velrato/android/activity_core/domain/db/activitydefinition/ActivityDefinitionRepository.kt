/*
 * Reads activity definitions from the activitydef table in two styles. The Rx methods build a
 * query and hand it to queryEntities, which returns a Single that maps the cursor through
 * MapCursorToEntitiesFunction. The suspend methods run SelectDatabaseOperation.execute directly
 * and map the cursor with mapCursorWith. Both styles depend on the field-injected mapper. Lookups
 * go by the remote id column, a list of those ids, or a non-null club id.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapCursorWith
import rx.Single
import javax.inject.Inject

class ActivityDefinitionRepository @Inject constructor() : Repository<ActivityDefinition>() {

    /**
     * This is field-injected, so it must be set before any query runs. Reading a lateinit property
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapper: ActivityDefinitionMapper

    /**
     * Find the activity definitions with the given remote ids.
     */
    fun findAllByIds(ids: List<Long>): Single<List<ActivityDefinition>> {
        // This matches rows whose actdefid is in the given list. It returns at most one definition
        // per id, since the column is unique.
        return queryEntities(SqlQueryBuilder()
                .from(ActivityDefinitionTable.TABLE_NAME)
                .where(ActivityDefinitionTable.COLUMN_ID)
                .inLongIds(ids)
                .build())
    }

    /**
     * Find the activity definitions with the given remote ids asynchronously.
     */
    suspend fun findAllByRemoteIdAsync(ids: List<Long>): List<ActivityDefinition> {
        val query = SqlQueryBuilder()
                .from(ActivityDefinitionTable.TABLE_NAME)
                .where(ActivityDefinitionTable.COLUMN_ID)
                .inLongIds(ids).build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * Find all activity definitions that have a club id.
     */
    suspend fun findAllFromClubs(): List<ActivityDefinition> {
        // Any row with a club_id value qualifies, whatever that value is. Rows with a null club_id
        // are left out.
        val query = SqlQueryBuilder()
                .from(ActivityDefinitionTable.TABLE_NAME)
                .where(ActivityDefinitionTable.COLUMN_CLUB_ID)
                .isNotNull().build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * The single result is taken from the list via ActivityQueryMapper.FIRST_ACTIVITY_DEFINITION.
     * By contrast, findByRemoteIdAsync returns null when no row matches.
     */
    fun findById(id: Long): Single<ActivityDefinition> {
        return queryEntities(SqlQueryBuilder()
                .from(ActivityDefinitionTable.TABLE_NAME)
                .where(ActivityDefinitionTable.COLUMN_ID)
                .equalTo(id)
                .build()
        ).map(ActivityQueryMapper.FIRST_ACTIVITY_DEFINITION)
    }
    /**
     * Find a specific [ActivityDefinition] by it's remote id asynchronously.
     */
    suspend fun findByRemoteIdAsync(id: Long): ActivityDefinition? {
        val query = SqlQueryBuilder()
                .from(ActivityDefinitionTable.TABLE_NAME)
                .where(ActivityDefinitionTable.COLUMN_ID)
                .equalTo(id).build()
        // The cursor yields zero or one row because actdefid is unique, so firstOrNull returns
        // that row or null.
        return SelectDatabaseOperation(query).execute().mapCursorWith(mapper).firstOrNull()
    }

    /**
     * This is the shared Rx path for every Single-returning query here. Callers may pass any
     * query, but each row is mapped as an activity definition, so the query must select from
     * activitydef.
     */
    fun queryEntities(query: SqlQueryBuilder.SqlQuery): Single<List<ActivityDefinition>> {
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}

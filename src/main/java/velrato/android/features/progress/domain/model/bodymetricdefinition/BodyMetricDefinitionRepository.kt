/*
 * Queries the bodymetricdef table through SelectDatabaseOperation and maps the rows with the
 * injected mapper. Each query runs on Dispatchers.IO, and search filters the full list in memory.
 */
package velrato.android.features.progress.domain.model.bodymetricdefinition

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapCursorWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Reads the stored body metric definitions (bodymetricdef), on the IO dispatcher.
 */
class BodyMetricDefinitionRepository @Inject constructor() {

    @Inject
    lateinit var bodyMetricDefinitionMapper: BodyMetricDefinitionMapper

    /** The definition of one metric type, or null when none is stored. */
    suspend fun findByType(type: String): BodyMetricDefinition? = withContext(Dispatchers.IO) {
        // Because of limit(1), when several rows share a type only the first row the database
        // returns is given.
        val query = SqlQueryBuilder()
            .from("bodymetricdef")
            .where("type")
            .equalTo(type)
            .limit(1)
            .build()
        return@withContext SelectDatabaseOperation(query).execute().mapCursorWith(bodyMetricDefinitionMapper).firstOrNull()
    }

    /**
     * Same result as findByType.
     */
    suspend fun getDefinition(type: String): BodyMetricDefinition? = findByType(type)

    /** Every definition in its sort order. */
    suspend fun getAll(): List<BodyMetricDefinition> = withContext(Dispatchers.IO) {
        val query = SqlQueryBuilder()
            .from("bodymetricdef")
            .orderBy("ord" + " ASC")
            .build()
        return@withContext SelectDatabaseOperation(query).execute().mapCursorWith(bodyMetricDefinitionMapper)
    }

    /** Definitions whose name contains the query, ignoring case; a null or blank query gives all. */
    suspend fun search(searchQuery: String?): List<BodyMetricDefinition> {
        // Every call reads the whole table; the name filter then runs on the caller's dispatcher.
        val all = getAll()
        if (searchQuery.isNullOrBlank()) return all
        // The query is trimmed but the names are not, e.g. "  Weight " matches "Body weight".
        return all.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
    }
}

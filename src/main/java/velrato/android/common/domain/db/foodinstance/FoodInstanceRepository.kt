/*
 * Runs a prepared SQL query through SelectDatabaseOperation and maps the resulting cursor into
 * FoodInstance objects with the injected mapper. The mapper must be injected before queryInstances
 * is called, or the lateinit access throws.
 */
package velrato.android.common.domain.db.foodinstance

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import javax.inject.Inject
import rx.Single

class FoodInstanceRepository @Inject constructor() {

    @Inject
    lateinit var mapper: FoodInstanceMapper

    fun queryInstances(query: SqlQueryBuilder.SqlQuery): Single<List<FoodInstance>> {
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(mapper))
    }
}

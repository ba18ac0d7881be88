/*
 * Stores body metric definitions by turning each one into column values through the injected
 * mapper and writing it with replace, counting 1 per definition stored.
 */
package velrato.android.features.progress.domain.db.bodymetricdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.features.progress.injection.component.DaggerProgressDatabaseComponent
import javax.inject.Inject

class InsertBodyMetricDefinitions(definitions: List<BodyMetricDefinition>) : AsyncDatabaseListTransaction<BodyMetricDefinition>(definitions) {

    @Inject lateinit var mapper: BodyMetricDefinitionMapper

    init {
        // This must run in the constructor, because countItem reads the lateinit mapper, which
        // throws if it is read before injection.
        DaggerProgressDatabaseComponent.builder().applicationComponent(CommonInjector.getApplicationComponent()).build().inject(this)
    }

    override fun countItem(item: BodyMetricDefinition): Int {
        val bodyMetricDefinition = item
        // replace inserts the row, or on a constraint conflict swaps out the existing row. A
        // positive row id counts as 1, and the -1 failure result counts as 0.
        return if (database.replace("bodymetricdef", null, mapper.toContentValues(bodyMetricDefinition)) > 0) 1 else 0
    }
}

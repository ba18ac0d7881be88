/*
 * Dagger component under DataMapperScope for the body metric and body metric definition insert
 * operations.
 */
package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.common.injection.scope.DataMapperScope
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions

/**
 * Injects the progress database operations that map their rows themselves.
 */
@Component
@DataMapperScope
interface ProgressDatabaseComponent {
    fun inject(operation: InsertBodyMetrics)

    fun inject(operation: InsertBodyMetricDefinitions)
}

/*
 * Lists members-injection entry points for database operations created with new rather than by
 * Dagger: such an operation passes itself to the inject overload for its own class, which fills
 * its @Inject fields. The overload is chosen by the argument's static type, so every new operation
 * class needs its own method here.
 */
package velrato.android.activity_core.injection.component

import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances

/**
 * Serves the database operations of activity_core that are built outside the object graph;
 * DaggerActivityCoreDatabaseOperationComponent builds it on an ApplicationComponent.
 */
interface ActivityCoreDatabaseOperationComponent {
    fun inject(operation: InsertPlanInstances)
    fun inject(operation: InsertActivityDefinitionsListTransaction)
    fun inject(operation: ReplaceAllActivityDefinitions)
    fun inject(action: InsertPlanAction)
    fun inject(operation: InsertPlanDefinitions)
}

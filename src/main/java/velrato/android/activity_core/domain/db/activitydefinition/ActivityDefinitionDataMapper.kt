package velrato.android.activity_core.domain.db.activitydefinition

import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.db.DataMapper
import rx.Single
import javax.inject.Inject

/**
 * DataMapper used to insert Activity Definitions into the database.
 */
class ActivityDefinitionDataMapper @Inject constructor() : DataMapper(), DataMapper.Insert<ActivityDefinition> {

    /**
     * @param definitions with which the table needs to be updated
     */
    fun insertAll(definitions: List<ActivityDefinition>): Single<Int> {
        // The returned Single emits the count from the list transaction once it is subscribed to,
        // and nothing is written before then.
        return InsertActivityDefinitionsListTransaction(definitions).asSingle()
    }
}

package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Inserts multiple activity definitions into the db, plus their instruction steps.
 */
class InsertActivityDefinitionsListTransaction constructor(
    definitions: List<ActivityDefinition>
) : AsyncDatabaseListTransaction<ActivityDefinition>(definitions) {

    /**
     * Set by the Dagger injection in init, so it is ready before any countItem call.
     */
    @Inject
    lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
            .inject(this)
    }

    override fun countItem(definition: ActivityDefinition): Int {
        // CONFLICT_REPLACE overwrites an existing row with the same key instead of failing, so
        // re-inserting a definition updates it.
        val id = database.insertWithOnConflict(
            "activitydef", null,
            activityDefinitionMapper.toContentValues(definition), SQLiteDatabase.CONFLICT_REPLACE
        )

        // insertWithOnConflict returns -1 on failure, so instructions are only written when the
        // definition row was stored.
        if (id > 0) {
            // The activity was added successfully, now we have to add the individual instruction steps for the activity.
            database.delete(
                "instructions",
                entityIdClause("actdefid", definition.remoteId),
                longArgs(definition.remoteId)
            )
            // Old steps were deleted just above, so a replaced definition never keeps stale or
            // duplicated instructions.
            for (instruction in definition.instructions) {
                val singleInstructionCV = ContentValues()
                singleInstructionCV.put(
                    "actdefid",
                    definition.remoteId
                )
                singleInstructionCV.put("description", instruction.text)
                database.insert("instructions", null, singleInstructionCV)
            }
        }

        // Each definition counts as at most one affected row, whatever the number of instruction
        // steps.
        return if (id > 0) 1 else 0
    }
}

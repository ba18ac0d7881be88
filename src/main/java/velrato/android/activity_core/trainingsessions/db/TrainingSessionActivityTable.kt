/*
 * Defines the schema of the link table; its column constants are the keys
 * TrainingSessionActivityMapper writes and reads.
 */
package velrato.android.activity_core.trainingsessions.db

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Links a training session (by guid) to the activity instances trained in it, by local and by
 * remote activity id.
 */
class TrainingSessionActivityTable : DatabaseTable {

    companion object {
        const val NAME = "training_session_activity_instance"
        const val TRAINING_SESSION_GUID = "training_session_guid"
        const val LOCAL_ID = "local_id"
        const val REMOTE_ID = "remote_id"
    }

    override fun createTable(db: SQLiteDatabase) {
        // Only the guid is NOT NULL: TrainingSessionInteractor creates links whose remote id is
        // null, and the model accepts a null local id as well.
        DatabaseUtils.createTableBuilder(db, NAME)
            .addColumnWithConstraints(TRAINING_SESSION_GUID, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            .indexLastColumn()
            .addColumn(LOCAL_ID, DatabaseUtils.TYPE.INTEGER)
            .indexLastColumn()
            .addColumn(REMOTE_ID, DatabaseUtils.TYPE.INTEGER)
            .indexLastColumn()
            .create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
    }
}

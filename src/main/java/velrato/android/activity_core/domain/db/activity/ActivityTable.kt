/*
 * Defines the SQLite table actinst, which stores activity instances: its column names, the create
 * statement, its indexes, and a helper that builds a where clause for the rows of one plan
 * instance. createTable builds a fresh table and then its five indexes. upgradeTable adds columns
 * that a table created under an older schema version lacks. ActivityQueryMapper reads DAY_ID from
 * here when collecting day ids.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Implements the two DatabaseTable hooks and holds no state; all schema knowledge lives in the
 * companion constants.
 */
class ActivityTable : DatabaseTable {

    companion object {
        /**
         * Column names must match those in CREATE_TABLE_SQL exactly, because the index statements
         * and the selection helper embed them directly into SQL text.
         */
        const val ACTIVITY_DEFINITION_ID = "actdefid"
        const val USER_ID = "user_id"

        const val DONE = "done"
        const val KCAL = "kcal"
        const val INST_REST_PERIOD = "inst_rest_period"
        const val INST_REST_AFTER_EXERCISE = "inst_rest_after_exercise"
        const val COACH_NOTE = "coach_note"
        const val PERSONAL_NOTE = "personal_note"
        const val EXTERNAL_ACTIVITY_ID = "external_activity_id"
        const val EXTERNAL_ORIGIN = "external_origin"
        const val CLIENT_ID = "client_id"
        const val EVENT_ID = "event_id"
        const val ORIGINAL_ACTIVITY_INSTANCE_ID = "original_activity_instance_id"

        const val STEPS = "steps"
        const val DURATION = "duration"
        const val DISTANCE = "distance"
        const val SPEED = "speed"
        const val SET_TYPE = "set_type"

        const val REPS = "reps"
        const val SECONDS_IN_SETS = "seconds_in_sets"
        const val WEIGHTS = "weights"
        const val RESTS_AFTER_SETS = "rests_after_sets"
        const val LINKED_TO_NEXT_IN_ORDER = "linked_to_next_in_order"

        /**
         * A plan instance can be identified by a local id or a remote id;
         * buildPlanInstanceSelection matches on either.
         */
        const val PLANINST_LOCAL_ID = "planinst_local_id"
        const val PLANINST_ID = "planinstid"
        const val PLAN_DEFINITION_LOCAL_ID = "plan_definition_local_id"
        const val PLAN_ID = "planid"
        const val DAY_ID = "dayid"
        const val DAY_NAME = "dayname"
        const val MODIFIED = "modified"
        const val TIMESTAMP = "timestamp"
        const val ORD = "ord"
        const val DIRTY = "dirty"
        const val DELETED = "deleted"

        /**
         * actdefid, modified, set_type and linked_to_next_in_order are declared not null, so every
         * insert must supply them; _id is the autoincrement key assigned by SQLite.
         */
        const val CREATE_TABLE_SQL = "create table actinst (_id integer primary key autoincrement," +
                "actinstid integer," +
                "actdefid integer not null," +
                "user_id integer," +
                "ord integer," +
                "done integer," +
                "kcal real," +
                "coach_note text," +
                "personal_note text," +
                "dirty integer," +
                "deleted integer," +
                "timestamp integer," +
                "modified integer not null," +
                "reps blob," +
                "weights blob," +
                "seconds_in_sets text," +
                "rests_after_sets text," +
                "set_type integer not null," +
                "distance real," +
                "speed real," +
                "duration integer," +
                "inst_rest_after_exercise integer," +
                "steps integer," +
                "plan_definition_local_id integer," +
                "planid integer," +
                "planinstid integer," +
                "planinst_local_id integer," +
                "dayid integer," +
                "external_activity_id text," +
                "external_origin text," +
                "client_id text," +
                "event_id text," +
                "original_activity_instance_id integer," +
                "dayname text," +
                "linked_to_next_in_order integer not null" +
                ");"

        /**
         * Each index covers a column used to look rows up: definition, plan, timestamp, user and
         * event.
         */
        const val INDEX_ACTDEFID_SQL = "create index actinst_actdefid_idx on actinst ($ACTIVITY_DEFINITION_ID);"
        const val INDEX_PLANID_SQL = "create index actinst_planid_idx on actinst ($PLAN_ID);"
        const val INDEX_TIMESTAMP_SQL = "create index actinst_timestamp_idx on actinst ($TIMESTAMP);"
        const val INDEX_USER_ID_SQL = "create index actinst_user_id_idx on actinst ($USER_ID);"
        const val INDEX_EVENT_ID_SQL = "create index actinst_event_id_idx on actinst ($EVENT_ID);"

        // Selection matching rows of a plan instance by its remote id or by its local id.
        fun buildPlanInstanceSelection(planInstLocalId: Long?, planInstId: Long?): String {
            // For local id 5 and remote id 12 this builds ((planinstid = 12 AND planinstid > 0) OR
            // (planinst_local_id = 5 AND planinst_local_id > 0)). The > 0 guards stop an id of 0
            // from matching every row that also stores 0 there.
            val sb = StringBuilder("((")
            sb.append(PLANINST_ID)
            sb.append(" = ")
            // The ids are appended as text, not bound as arguments. A null id becomes the word
            // null, and a comparison = null is never true in SQL, so that half of the OR matches
            // nothing.
            sb.append(planInstId)
            sb.append(" AND ")
            sb.append(PLANINST_ID)
            sb.append(" > 0)")
            sb.append(" OR ")
            sb.append("(")

            sb.append(PLANINST_LOCAL_ID)
            sb.append(" = ")
            sb.append(planInstLocalId)
            sb.append(" AND ")
            sb.append(PLANINST_LOCAL_ID)
            sb.append(" > 0")
            sb.append(")")

            sb.append(")")

            return sb.toString()
        }
    }

    /**
     * Each block runs only when oldVersion equals that exact number and adds the column that
     * schema version lacked; an upgrade from any other version changes nothing here.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 3) {
            DatabaseUtils.tryExecute(db, StringBuilder("alter table actinst add column ").append(PERSONAL_NOTE).append(" TEXT").toString())
        }
        if (oldVersion == 118) {
            // The event id index is created together with its column, so upgraded databases get
            // the same index that createTable builds.
            DatabaseUtils.tryExecute(db, StringBuilder("alter table actinst add column ").append(EVENT_ID).append(" TEXT").toString())
            DatabaseUtils.tryExecute(db, INDEX_EVENT_ID_SQL)
        }
        if (oldVersion == 122) {
            DatabaseUtils.tryExecute(db, StringBuilder("alter table actinst add column ").append(ORIGINAL_ACTIVITY_INSTANCE_ID).append(" INTEGER").toString())
        }
    }

    override fun createTable(db: SQLiteDatabase) {
        // The table must exist before the index statements run, since each one references actinst.
        // Plain execSQL throws if the table or an index already exists, so this expects a database
        // without actinst.
        db.execSQL(CREATE_TABLE_SQL)
        db.execSQL(INDEX_ACTDEFID_SQL)
        db.execSQL(INDEX_PLANID_SQL)
        db.execSQL(INDEX_TIMESTAMP_SQL)
        db.execSQL(INDEX_USER_ID_SQL)
        db.execSQL(INDEX_EVENT_ID_SQL)
    }
}

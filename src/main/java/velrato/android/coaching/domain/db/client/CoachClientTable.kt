/*
 * Defines the SQLite layout of the coach_client table and brings older stored layouts up to it.
 * createTable builds the full current schema in one builder chain. upgradeTable reacts to a few
 * exact old version numbers, either by rebuilding the table or by adding single columns, so older
 * databases end up with the same columns as a fresh install.
 */
package velrato.android.coaching.domain.db.client

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class CoachClientTable : DatabaseTable {

    public override fun createTable(database: SQLiteDatabase) {
        // Each indexLastColumn call indexes the column added just before it, so member_id, user_id
        // and club_id get indexes. member_id is also unique, so two rows can't share a remote
        // member id. Rows missing club_id, length, weight, firstname, lastname or modified are
        // refused.
        DatabaseUtils.TableBuilder(database, "coach_client").addIdColumn()
            .addColumnWithConstraints("member_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE).indexLastColumn()
            .addColumn("user_id", DatabaseUtils.TYPE.INTEGER).indexLastColumn()
            .addColumnWithConstraints("club_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL).indexLastColumn()
            .addColumnWithConstraints("length", DatabaseUtils.TYPE.REAL, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumnWithConstraints("weight", DatabaseUtils.TYPE.REAL, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumnWithConstraints("firstname", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumnWithConstraints("lastname", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumn("email", DatabaseUtils.TYPE.TEXT)
            .addColumn("phone_landline", DatabaseUtils.TYPE.TEXT)
            .addColumn("phone_mobile", DatabaseUtils.TYPE.TEXT)
            .addColumn("birthday", DatabaseUtils.TYPE.TEXT)
            .addColumn("street", DatabaseUtils.TYPE.TEXT)
            .addColumn("street_extra", DatabaseUtils.TYPE.TEXT)
            .addColumn("zip_code", DatabaseUtils.TYPE.TEXT)
            .addColumn("city", DatabaseUtils.TYPE.TEXT)
            .addColumn("country_code", DatabaseUtils.TYPE.TEXT)
            .addColumn("picture", DatabaseUtils.TYPE.TEXT)
            .addColumn("gender", DatabaseUtils.TYPE.TEXT)
            .addColumn("is_pro", DatabaseUtils.TYPE.INTEGER)
            .addColumn("pro_start", DatabaseUtils.TYPE.INTEGER)
            .addColumn("pro_end", DatabaseUtils.TYPE.INTEGER)
            .addColumn("language", DatabaseUtils.TYPE.TEXT)
            .addColumn("account_number", DatabaseUtils.TYPE.TEXT)
            .addColumn("account_holder", DatabaseUtils.TYPE.TEXT)
            .addColumn("account_place", DatabaseUtils.TYPE.TEXT)
            .addColumn("bic_code", DatabaseUtils.TYPE.TEXT)
            .addColumn("last_invite_sent", DatabaseUtils.TYPE.INTEGER)
            .addColumn("user_activation_pending", DatabaseUtils.TYPE.INTEGER)
            .addColumn("dirty", DatabaseUtils.TYPE.INTEGER)
            .addColumnWithConstraints("modified", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumn("max_heart_rate", DatabaseUtils.TYPE.INTEGER)
            .create()
    }

    /**
     * Only exact version matches act: oldVersion is compared with 1, 10 and 128, and any other
     * value leaves the table untouched.
     */
    public override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // A version 1 table loses its stored rows. The rebuilt table already has
        // user_activation_pending and max_heart_rate, and since oldVersion can't also be 10 or
        // 128, the column additions below don't run for it.
        if (oldVersion == 1) {
            // Drop the existing table
            DatabaseUtils.dropTable(db, "coach_client")

            // And recreate it using the current layout
            createTable(db)
        }

        if (oldVersion == 10) {
            DatabaseUtils.tryExecute(db, "alter table coach_client add column user_activation_pending INTEGER")
        }

        if (oldVersion == 128) {
            DatabaseUtils.tryExecute(db, "alter table coach_client add column max_heart_rate INTEGER")
        }
    }

    companion object
}

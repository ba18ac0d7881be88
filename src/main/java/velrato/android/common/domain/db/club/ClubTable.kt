/*
 * Defines the SQLite schema of the club table and migrates it between database versions.
 * createTable builds the full current column set at once. upgradeTable adds single columns to an
 * existing table, and for several versions it also resets the club sync timestamp through
 * CommonSyncTimestampTracker. TABLE_CLUB and COLUMN_ID are the names that the repository and the
 * delete and replace operations use to address rows.
 */
package velrato.android.common.domain.db.club

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.NOTNULL
import velrato.android.common.domain.db.DatabaseUtils.TYPE.INTEGER
import velrato.android.common.domain.db.DatabaseUtils.TYPE.TEXT
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

@Suppress("unused")
class ClubTable : DatabaseTable {

    /**
     * Shared table and id column names; ClubRepository, DeleteAllClubData and ReplaceClubs build
     * their queries and where clauses from these.
     */
    companion object {
        const val TABLE_CLUB = "club"
        const val COLUMN_ID = "id"
    }

    /**
     * Each branch tests oldVersion for equality, so one call runs at most one branch: oldVersion 9
     * adds coach_membership_type and coach_membership_max_clients and resets the timestamp,
     * whereas oldVersion 8 or 10 changes nothing in this table.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // Version 1 changes no columns and only resets the club sync timestamp.
        if (oldVersion == 1) {
            CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
        }
        // Versions 4 and 6 add a column without resetting the timestamp, unlike versions 7, 9 and
        // 129.
        if (oldVersion == 4) {
            DatabaseUtils.tryExecute(db, "alter table $TABLE_CLUB add column is_nonfitness INTEGER")
        }
        if (oldVersion == 6) {
            DatabaseUtils.tryExecute(db, "alter table $TABLE_CLUB add column is_freemium_coaching INTEGER")
        }
        if (oldVersion == 7) {
            DatabaseUtils.tryExecute(db, "alter table $TABLE_CLUB add column currency_sign TEXT")
            CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
        }
        if (oldVersion == 9) {
            DatabaseUtils.tryExecute(db, "alter table $TABLE_CLUB add column coach_membership_type TEXT")
            DatabaseUtils.tryExecute(db, "alter table $TABLE_CLUB add column coach_membership_max_clients INTEGER")
            CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
        }
        if (oldVersion == 129) {
            DatabaseUtils.tryExecute(db, "alter table $TABLE_CLUB add column qr_code_provider TEXT")
            CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
        }
    }

    /**
     * Every column that upgradeTable adds is already declared here, so a newly created table needs
     * no upgrade step. id, name and domain are the only NOT NULL columns, and id has no generated
     * value, so each insert must supply the club's own id.
     */
    override fun createTable(database: SQLiteDatabase) {

        /*
            Beware, this table has no auto_increment.
         */
        DatabaseUtils.TableBuilder(database, TABLE_CLUB)
                .addColumnWithConstraints(COLUMN_ID, INTEGER, NOTNULL)
                .indexLastColumn()

                .addColumn("url_id", TEXT)
                .addColumnWithConstraints("name", TEXT, NOTNULL)
                .addColumn("description", TEXT)

                // Domain
                .addColumnWithConstraints("domain", TEXT, NOTNULL)

                // Images
                .addColumn("logo", TEXT)
                .addColumn("print_logo", TEXT)
                .addColumn("logobg", TEXT)

                // Color Information
                .addColumn("colour", INTEGER)
                .addColumn("gradient_start", INTEGER)
                .addColumn("gradient_end", INTEGER)
                .addColumn("accent_color", INTEGER)

                // Links
                .addColumn("classes_link", TEXT)
                .addColumn("info_link", TEXT)
                .addColumn("facebook_page", TEXT)
                .addColumn("pro_link", TEXT)

                // Contact details
                .addColumn("hours", TEXT)
                .addColumn("hours_notes", TEXT)
                .addColumn("website", TEXT)
                .addColumn("email", TEXT)

                // Address
                .addColumn("location", TEXT)
                .addColumn("street_name", TEXT)
                .addColumn("street_nr", TEXT)
                .addColumn("zipcode", TEXT)
                .addColumn("formatted_address", TEXT)

                // Country information
                .addColumn("country_code", TEXT)
                .addColumn("currency_sign", TEXT)
                .addColumn("phone", TEXT)
                .addColumn("mapimg", TEXT)
                .addColumn("club_info_cover_image", TEXT)
                .addColumn("city", TEXT)
                .addColumn("lang", TEXT)

                // Other stuff
                .addColumn("android_application_id", TEXT)
                .addColumn("ios_app_id", TEXT)
                .addColumn("portal_group_id", INTEGER)
                .addColumn("services", TEXT)
                .addColumn("superclub_id", INTEGER)
                .addColumn("affiliate_shop_link", TEXT)
                .addColumn("is_nonfitness", INTEGER)
                .addColumn("is_freemium_coaching", INTEGER)
                .addColumn("coach_membership_type", TEXT)
                .addColumn("coach_membership_max_clients", INTEGER)
                .addColumn("qr_code_provider", TEXT)
                .create()
    }
}

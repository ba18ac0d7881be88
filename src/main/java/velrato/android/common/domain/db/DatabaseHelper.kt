package velrato.android.common.domain.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.VelratoAppBase
import velrato.android.logging.Logger

import java.util.ArrayList

/**
 * Helper to manage database creation and version management.
 */
@StabilityInferred(parameters = 0)
abstract class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {
    /**
     * Called only once, when the database has to be created.
     *
     * @param db Supplied database object to create tables on
     */
    final override fun onCreate(db: SQLiteDatabase) {
        // All tables are created inside one transaction, so a failure in any create leaves no
        // partial schema behind.
        db.beginTransaction()
        for (table in tables) {
            Logger.logWithLoggerTag("creating table " + table.javaClass.simpleName)
            table.createTable(db)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
        // The tables version is stored only after the transaction ends, so a fresh database starts
        // at TABLES_VERSION and no table upgrades run for it later.
        VelratoAppBase.Companion.prefs().setInt("database_tables_version", TABLES_VERSION)
    }

    override fun onUpgrade(db: SQLiteDatabase, currentVersion: Int, newVersion: Int) {
        Logger.logWithLoggerTag("onUpgrade: currentVersion : $currentVersion | newVersion : $newVersion")
        Logger.logWithLoggerTag("onUpgrade: currentTablesVersion : " + tablesVersion + " | newTablesVersion : " + TABLES_VERSION)

        // only upgrade if we know the version we want to upgrade to is greater than where we currently are
        if (newVersion > currentVersion) {
            // tables created for the version bumps; these are skipped by the table upgrades below
            val upgradeTables: MutableList<DatabaseTable> = ArrayList()
            // Each version between currentVersion and newVersion is visited once, so a jump of
            // several versions creates every table that was added along the way.
            var dbVersion = currentVersion
            // create tables for all version bumps
            while (dbVersion < newVersion) {
                dbVersion++
                Logger.logWithLoggerTag("onUpgrade: creating tables for version $dbVersion")
                upgradeTables.addAll(getTablesForVersion(db, dbVersion))
            }
            // perform upgrades for all 'tabVersion' bumps
            var fromTabVersion = tablesVersion
            // The tables version lives in preferences rather than in the database, so it can
            // differ from the database version; table upgrades run only when the stored value is
            // behind TABLES_VERSION.
            if (TABLES_VERSION > fromTabVersion) {
                Logger.logWithLoggerTag("onUpgrade: start upgrading to tablesVersion : $TABLES_VERSION")
                // upgrade the database one tables version at a time
                while (fromTabVersion < TABLES_VERSION) {
                    fromTabVersion++
                    Logger.logWithLoggerTag("onUpgrade: upgrade to tableVersion : $fromTabVersion")
                    // Every existing table is offered each intermediate tables version in order,
                    // so an upgrade for version n can rely on the upgrade for n-1 having already
                    // run.
                    for (table in tables) {
                        // skip tables we just created
                        if (upgradeTables.contains(table)) {
                            // A table created during this upgrade already has the current schema,
                            // so running older upgrades on it would apply changes twice.
                            continue
                        }
                        Logger.logWithLoggerTag("onUpgrade: upgrading table " + table.javaClass.simpleName + " to version " + fromTabVersion)
                        table.upgradeTable(db, fromTabVersion)
                    }
                    // always keep in sync!
                    VelratoAppBase.Companion.prefs().setInt("database_tables_version", fromTabVersion)
                }
                // This reads back the stored preference, which should now equal TABLES_VERSION.
                Logger.logWithLoggerTag("onUpgrade: finished upgrading tablesVersion to : $tablesVersion")
            }
        }
    }

    /**
     * All of the current Tables that belong to this Database.
     *
     * @return list of tables
     */
    abstract val tables: List<DatabaseTable>

    /**
     * The Tables that have to be created when the database reaches the given version.
     *
     * @param db database reference
     * @param version version to get tables for
     * @return list of tables
     */
    abstract fun getTablesForVersion(db: SQLiteDatabase, version: Int): List<DatabaseTable>

    val tablesVersion: Int
        /**
         * The tables version that is stored after each table upgrade.
         *
         * @return current tables version
         */
        get() = VelratoAppBase.Companion.prefs().getInt("database_tables_version", 0)

    companion object {
        /**
         * Database name.
         */
        const val NAME = "aldeno.db"

        /**
         * Database version; raising it creates the tables returned for the new version.
         */
        const val VERSION = 133

        /**
         * Raising this runs the upgrades of the existing tables.
         */
        const val TABLES_VERSION = 133
    }
}

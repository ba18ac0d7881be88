/*
 * Defines the SQLite schema of the food_plan table. Its column-name constants are shared with
 * queries such as those in FoodPlanRepository. createTable builds every column for a fresh
 * database in one pass through DatabaseUtils.TableBuilder. upgradeTable only brings a version-2
 * database forward by adding the user column and its index, so fresh and upgraded databases must
 * end up with matching columns when a new column is introduced.
 */
package velrato.android.common.domain.db.foodplan

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class FoodPlanTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.TableBuilder(db, TABLE_FOOD_PLAN)
        builder.addIdColumn()
        // COLUMN_ID is a plain INTEGER with no constraint and is separate from whatever column
        // addIdColumn creates.
        builder.addColumn(COLUMN_ID, TYPE.INTEGER)
        builder.addColumn(COLUMN_USER_ID, TYPE.INTEGER)
        // Placed directly after user_id so the index covers that column, which matches the user
        // filter in repository lookups. Moving this call would index a different column.
        builder.indexLastColumn()
        builder.addColumnWithConstraints(COLUMN_DIET_ID, TYPE.TEXT, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_PREF_WEIGHT, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_CALORIES, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_PROTEIN, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_FATS, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_CARBS, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        // Unlike the plan values around it, daily_need has no NOT NULL constraint, so readers must
        // handle a missing value.
        builder.addColumn(COLUMN_DAILY_NEED, TYPE.INTEGER)
        // Because start_date is NOT NULL, every row of a user falls into exactly one of the
        // repository's on-or-before and after queries.
        builder.addColumnWithConstraints(COLUMN_START_DATE, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_END_DATE, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_WORKHOURS, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_WORKDAYS, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_SLEEPTIME, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_ACTIVE_TYPE, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_WORK_TYPE, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_DIRTY, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_TIMESTAMP_CREATED, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints(COLUMN_TIMESTAMP_EDIT, TYPE.INTEGER, CONSTRAINT.NOTNULL)
        builder.create()
    }

    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        // Only a database at version 2 is changed here, and other old versions pass through
        // untouched. The added column has no default, so existing rows keep a null user_id and
        // match no query that filters on a user.
        if (oldVersion == 2) {
            DatabaseUtils.tryExecute(db, "alter table $TABLE_FOOD_PLAN add column $COLUMN_USER_ID INTEGER")
            DatabaseUtils.addIndex(db, TABLE_FOOD_PLAN, COLUMN_USER_ID)
        }
    }

    companion object {
        /**
         * These names go verbatim into SQL text. Renaming one changes the schema for new databases
         * but not for existing ones.
         */
        const val TABLE_FOOD_PLAN = "food_plan"

        const val COLUMN_ID = "id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_DIET_ID = "diet_id"
        const val COLUMN_PREF_WEIGHT = "pref_weight"
        const val COLUMN_CALORIES = "calories"
        const val COLUMN_PROTEIN = "protein"
        const val COLUMN_FATS = "fats"
        const val COLUMN_CARBS = "carbs"

        const val COLUMN_DAILY_NEED = "daily_need"
        const val COLUMN_START_DATE = "start_date"
        const val COLUMN_END_DATE = "end_date"
        const val COLUMN_WORKHOURS = "workhours"
        const val COLUMN_WORKDAYS = "workdays"
        const val COLUMN_SLEEPTIME = "sleeptime"
        const val COLUMN_ACTIVE_TYPE = "active_type"
        const val COLUMN_WORK_TYPE = "work_type"

        const val COLUMN_DIRTY = "dirty"

        const val COLUMN_TIMESTAMP_CREATED = "timestamp_created"
        const val COLUMN_TIMESTAMP_EDIT = "timestamp_edit"
    }
}

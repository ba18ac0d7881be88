/*
 * Holds the food_portion table name and the column names that the portion database operations
 * share.
 */
package velrato.android.common.domain.db.foodportion

class FoodPortionTable {

    companion object {

        const val TABLE_NAME = "food_portion"

        const val COLUMN_NAME_LOCAL_FOOD_ID = "local_food_id"

        const val COLUMN_NAME_PORTION_ID = "portion_id"

    }
}

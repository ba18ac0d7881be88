/*
 * Stores the server's id in the portion_id column of the food_portion row matched by the portion's
 * local rowId. It also stamps timestamp_edit with the current time in seconds and returns the
 * updated row count.
 */
package velrato.android.common.domain.db.foodportion.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.foodportion.FoodPortionTable
import velrato.android.common.domain.model.foodportion.FoodPortion

class SetRemoteId(val foodPortion: FoodPortion, val remoteId: Long) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {

        // A remote id of zero or less updates nothing and reports 0 rows affected.
        if (remoteId <= 0) {
            return 0
        }

        val values = ContentValues().apply {
            put(FoodPortionTable.COLUMN_NAME_PORTION_ID, remoteId)
            put("timestamp_edit", Timestamp.factory.now().toSeconds())
        }

        return database.update(
                FoodPortionTable.TABLE_NAME,
                values,
                entityIdClause("_id", foodPortion.rowId),
                longArgs(foodPortion.rowId)
        )
    }

}

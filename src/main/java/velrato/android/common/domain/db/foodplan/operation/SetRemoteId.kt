/*
 * Stores the server-assigned id on one locally saved food plan and sets its dirty column to 0. The
 * row is matched by the plan's localId against _id, and the method returns the update's row count.
 */
package velrato.android.common.domain.db.foodplan.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.foodplan.FoodPlan

class SetRemoteId(val foodPlan: FoodPlan, val remoteId: Long) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {

        // A remote id of zero or less leaves the database untouched and reports 0 rows affected.
        if (remoteId <= 0) {
            return 0
        }

        val values = ContentValues().apply {
            put("id", remoteId)
            put("dirty", 0)
        }

        return database.update(
                "food_plan",
                values,
                entityIdClause("_id", foodPlan.localId),
                longArgs(foodPlan.localId)
        )
    }

}

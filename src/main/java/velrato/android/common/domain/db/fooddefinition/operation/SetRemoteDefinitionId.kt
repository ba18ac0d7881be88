/*
 * Stores the remote id and url_id on a local food definition and resets its dirty column to 0,
 * matching the row by the definition's localId. An empty remoteId returns 0 without touching the
 * database; otherwise the result is the number of rows updated.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.fooddefinition.FoodDefinition

class SetRemoteDefinitionId(
        val foodDefinition: FoodDefinition,
        val remoteId: String,
        val urlId: String) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        if (remoteId.isEmpty()) {
            return 0
        }
        val values = ContentValues()
        values.put("id", remoteId)
        values.put("url_id", urlId)
        values.put("dirty", 0)

        val localDefinitionId = foodDefinition.localId
        return database.update(
                "food_definition",
                values, entityIdClause("_id", localDefinitionId), longArgs(localDefinitionId))
    }
}

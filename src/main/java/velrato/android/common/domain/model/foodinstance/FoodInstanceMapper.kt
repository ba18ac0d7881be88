/*
 * Converts food instance records between database cursor rows, JSON models and ContentValues for
 * database writes. fromCursor and toContentValues use the same column names and store both dates
 * in seconds through Timestamp. fromJsonModel leaves the three local ids at 0 and clears dirty,
 * and toContentValues treats 0 ids as unset and leaves those columns out. fromJsonModels runs
 * fromJsonModel over a list.
 */
package velrato.android.common.domain.model.foodinstance

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject

class FoodInstanceMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<FoodInstanceJsonModel, FoodInstance>, Mapper.JsonRequestBodyMapper<FoodInstanceJsonRequestBody, FoodInstance>, Mapper.ContentValuesMapper<FoodInstance>, Mapper.CursorMapper<FoodInstance> {

    override fun fromCursor(cursor: Cursor): FoodInstance {
        // Each argument is read from the column of the same name, in the order the FoodInstance
        // constructor takes them; local_portion_id is read as an Int and widened to Long.
        return FoodInstance(CursorHelper.getLong (cursor, "_id"),
                CursorHelper.getLong (cursor, "inst_id"),
                CursorHelper.getString(cursor, "food_id"),
                CursorHelper.getLong (cursor, "local_food_id"),
                Timestamp.Factory.fromSeconds(CursorHelper.getLong(cursor, "date")),
                Timestamp.Factory.fromSeconds(CursorHelper.getLong(cursor, "timestamp_edit")),
                CursorHelper.getInt(cursor, "portion_id"),
                CursorHelper.getInt(cursor, "local_portion_id").toLong(),
                CursorHelper.getDouble(cursor, "amount"),
                CursorHelper.getBoolean(cursor, "eaten"),
                CursorHelper.getLong(cursor, "eattime"),
                CursorHelper.getDouble(cursor, "weight"),
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty"),
                CursorHelper.getString(cursor, "client_id")
        )
    }

    override fun fromJsonModel(jsonModel: FoodInstanceJsonModel): FoodInstance {
        // The local row id, local food id and local portion id are 0 here, which toContentValues
        // reads as unset for the first two. The JSON flags are integers and only exactly 1 counts
        // as true, so eaten = 2 becomes false.
        return FoodInstance(0,
                jsonModel.instId.toLong(),
                jsonModel.foodId,
                0,
                Timestamp.Factory.fromSeconds(jsonModel.date),
                Timestamp.Factory.fromSeconds(jsonModel.timestampEdit),
                jsonModel.portionId,
                0,
                jsonModel.amount,
                jsonModel.eaten == 1,
                jsonModel.eatTime.toLong(),
                jsonModel.weight,
                jsonModel.deleted == 1,
                false,
                jsonModel.clientId
        )
    }

    override fun toContentValues(foodInstance: FoodInstance): ContentValues {
        val values = ContentValues()

        val rowId = foodInstance.id
        val foodId = foodInstance.foodId
        val localFoodId = foodInstance.localFoodId

        // A row id of 0 means the instance has no local row yet, so the values for a new instance
        // carry no _id column.
        if (rowId != 0L) {
            values.put("_id", rowId)
        }

        if (foodId != null) {
            values.put("food_id", foodId)
        }

        if (localFoodId != 0L) {
            values.put("local_food_id", localFoodId)
        }

        val instId = foodInstance.instId

        // Only a positive inst_id is written; 0 or a negative value leaves the column out of the
        // values.
        if (instId > 0) {
            values.put("inst_id", instId)
        }

        values.put("portion_id", foodInstance.portionId)
        values.put("local_portion_id", foodInstance.localPortionId)
        values.put("weight", foodInstance.weight)
        values.put("amount", foodInstance.amount)
        // dirty and deleted are written as 1 or 0, while eaten goes in through the Boolean
        // overload of put.
        values.put("dirty", if (foodInstance.dirty) 1 else 0)
        values.put("eaten", foodInstance.eaten)
        values.put("eattime", foodInstance.eatTime)
        values.put("deleted", if (foodInstance.deleted) 1 else 0)
        values.put("date", foodInstance.date.toSeconds())
        values.put("timestamp_edit", foodInstance.timestampEdit.toSeconds())

        // A null or empty client id is replaced by a fresh random UUID on each call. The new id
        // goes only into the values and not back into foodInstance, so two calls for the same
        // instance give two different ids.
        val clientId = if (TextUtils.isEmpty(foodInstance.clientId)) UUID.randomUUID().toString() else foodInstance.clientId
        values.put("client_id", clientId)

        return values
    }

    override fun fromJsonModels(jsonModels: List<FoodInstanceJsonModel>): List<FoodInstance> {
        // The list is sized to the input, and the results keep the input order.
        val foods = ArrayList<FoodInstance>(jsonModels.size)
        for (jsonModel in jsonModels) {
            foods.add(fromJsonModel(jsonModel))
        }
        return foods
    }
}

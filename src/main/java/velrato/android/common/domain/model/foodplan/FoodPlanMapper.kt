/*
 * Converts food plans between database cursor rows, JSON models and ContentValues for writes. Both
 * read paths look up the diet through Diet.getDietById, which reads and parses the raw diet
 * resource on every call. Both paths also build the preferred weight through createWeight.
 * createWeight takes the unit from the current app preference, not from stored data. Each read
 * fails with an exception when the diet id is null or absent from that resource. fromJsonModels
 * maps a list in order.
 */
package velrato.android.common.domain.model.foodplan

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import java.util.ArrayList
import javax.inject.Inject

class FoodPlanMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<FoodPlanJsonModel, FoodPlan>, Mapper.JsonRequestBodyMapper<FoodPlanJsonRequestBody, FoodPlan>, Mapper.ContentValuesMapper<FoodPlan>, Mapper.CursorMapper<FoodPlan> {

    override fun fromCursor(cursor: Cursor): FoodPlan {
        // Both !! throw NullPointerException: the first for a null diet_id column, the second when
        // getDietById finds no parsable diet.
        val diet = Diet.getDietById(CursorHelper.getString(cursor, "diet_id")!!)!!
        val prefWeight = createWeight(CursorHelper.getFloat(cursor, "pref_weight"))
        val id = CursorHelper.getLong(cursor, "_id")
        // _id is the local row id and becomes localId, while id is the separate id kept in its own
        // column.
        val backendId = CursorHelper.getLong(cursor, "id")
        val userId = CursorHelper.getInt(cursor, "user_id")
        val calories = CursorHelper.getInt(cursor, "calories")
        val protein = CursorHelper.getInt(cursor, "protein")
        val fats = CursorHelper.getInt(cursor, "fats")
        val carbs = CursorHelper.getInt(cursor, "carbs")
        val dailyNeed = CursorHelper.getInt(cursor, "daily_need")
        // The dates and timestamps are read as Int and then widened, so the stored second counts
        // must fit in an Int.
        val startDate = Timestamp.Factory.fromSeconds(CursorHelper.getInt(cursor, "start_date").toLong())
        val endDate = Timestamp.Factory.fromSeconds(CursorHelper.getInt(cursor, "end_date").toLong())
        val workhours = CursorHelper.getInt(cursor, "workhours")
        val workdays = CursorHelper.getInt(cursor, "workdays")
        val sleeptime = CursorHelper.getInt(cursor, "sleeptime")
        val activeType = CursorHelper.getInt(cursor, "active_type")
        val workType = CursorHelper.getInt(cursor, "work_type")
        val dirty = CursorHelper.getBoolean(cursor, "dirty")
        val timestampCreated = Timestamp.Factory.fromSeconds(CursorHelper.getInt(cursor, "timestamp_created").toLong())
        val timestampEdit = Timestamp.Factory.fromSeconds(CursorHelper.getInt(cursor, "timestamp_edit").toLong())

        return FoodPlan(id, backendId, userId, diet, prefWeight, calories, protein, fats, carbs, dailyNeed, startDate, endDate, workhours, workdays,
                sleeptime, activeType, workType, dirty, timestampCreated, timestampEdit)
    }

    override fun fromJsonModel(jsonModel: FoodPlanJsonModel): FoodPlan {

        // The JSON diet id must name a diet in the raw resource, or the !! throws.
        val diet = Diet.getDietById(jsonModel.diet_id)!!
        val weight = createWeight(jsonModel.pref_weight)

        // localId is null because the plan has no local row yet. Missing protein, fats or carbs
        // become 0, which the CUSTOM diet check in FoodPlan skips only when calories is also 0.
        // dirty starts false.
        return FoodPlan(null,
                jsonModel.id,
                jsonModel.user_id,
                diet,
                weight,
                jsonModel.calories,
                jsonModel.protein ?: 0,
                jsonModel.fats ?: 0,
                jsonModel.carbs ?: 0,
                jsonModel.daily_need,
                Timestamp.Factory.fromSeconds(jsonModel.start_date),
                Timestamp.Factory.fromSeconds(jsonModel.end_date),
                jsonModel.workhours,
                jsonModel.workdays,
                jsonModel.sleeptime,
                jsonModel.active_type,
                jsonModel.work_type,
                false,
                Timestamp.Factory.fromSeconds(jsonModel.timestamp_created),
                Timestamp.Factory.fromSeconds(jsonModel.timestamp_edit)
        )
    }

    override fun toContentValues(foodPlan: FoodPlan): ContentValues {
        val values = ContentValues()
        // The local _id is never written, so these values cannot change which row a plan occupies.
        values.put("id", foodPlan.id)
        values.put("diet_id", foodPlan.diet.dietId)
        values.put("user_id", foodPlan.userId)
        // Only the number is stored, not its unit. A plan saved as 80 under a kg preference reads
        // back as 80 lbs if the preference has changed to imperial by then.
        values.put("pref_weight", foodPlan.prefWeight.value)
        values.put("calories", foodPlan.calories)
        values.put("protein", foodPlan.protein)
        values.put("fats", foodPlan.fats)
        values.put("carbs", foodPlan.carbs)
        values.put("daily_need", foodPlan.dailyNeed)
        values.put("start_date", foodPlan.startDate.toSeconds())
        values.put("end_date", foodPlan.endDate.toSeconds())
        values.put("workdays", foodPlan.workdays)
        values.put("workhours", foodPlan.workhours)
        values.put("sleeptime", foodPlan.sleeptime)
        values.put("active_type", foodPlan.activeType)
        values.put("work_type", foodPlan.workType)
        values.put("dirty", if (foodPlan.dirty) 1 else 0)
        values.put("timestamp_created", foodPlan.timestampCreated.toSeconds())
        values.put("timestamp_edit", foodPlan.timestampEdit.toSeconds())
        return values

    }

    override fun fromJsonModels(jsonModels: List<FoodPlanJsonModel>): List<FoodPlan> {
        val foodPlans = ArrayList<FoodPlan>(jsonModels.size)
        for (jsonUser in jsonModels) {
            foodPlans.add(fromJsonModel(jsonUser))
        }

        return foodPlans
    }

    /**
     * The unit is KG when the app preference uses metric weight and LBS otherwise; the number
     * itself is not converted.
     */
    fun createWeight(weight: Float): Weight {
        return Weight(weight, if (VelratoAppBase.prefs.usesMetricWeight()) WeightUnit.KG else WeightUnit.LBS)
    }
}

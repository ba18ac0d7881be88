/*
 * Looks up a user's food plan for a given day in the food_plan table, running each query on the IO
 * dispatcher. A plan starting on or before the day is preferred, and only when none exists is a
 * plan starting after the day returned. As a result, null comes back only when the user has no
 * plan rows at all. Rows are turned into FoodPlan objects by the injected mapper.
 */
package velrato.android.common.domain.db.foodplan

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoodPlanRepository @Inject constructor() {

    /**
     * Field-injected, so it must be set before getPlanForDay runs, or the lateinit access throws.
     */
    @Inject
    lateinit var mapper: FoodPlanMapper

    /**
     * Among plans starting on or before the day, the most recently created one wins, even if
     * another starts later. For example, a plan starting on day 5 created first and one starting
     * on day 3 created later give the day-3 plan when asked for day 6.
     */
    suspend fun getPlanForDay(day: Timestamp, userId: Int): FoodPlan? {
        val planBeforeDay = withContext(Dispatchers.IO) {
            val builder = SqlQueryBuilder()
            builder.selectAll()
            builder.from(FoodPlanTable.TABLE_FOOD_PLAN)
            builder.where(FoodPlanTable.COLUMN_START_DATE)
            // Start dates are compared as whole seconds, so stored start_date values must use the
            // same unit.
            builder.lessThanOrEqual(day.toSeconds().toInt())
            builder.and(FoodPlanTable.COLUMN_USER_ID)
            builder.equalTo(userId)
            builder.orderBy(FoodPlanTable.COLUMN_TIMESTAMP_CREATED + " DESC")
            builder.limit(1)
            val queryBefore = builder.build()

            SelectDatabaseOperation(queryBefore).execute().mapCursorWith(mapper).firstOrNull()
        }
        if (planBeforeDay != null) {
            return planBeforeDay
        }

        // No plan starts on or before the day, so look for one starting after it
        return withContext(Dispatchers.IO) {
            val builder = SqlQueryBuilder()
            builder.selectAll()
            builder.from(FoodPlanTable.TABLE_FOOD_PLAN)
            builder.where(FoodPlanTable.COLUMN_START_DATE)
            builder.greaterThan(day.toSeconds().toInt())
            builder.and(FoodPlanTable.COLUMN_USER_ID)
            builder.equalTo(userId)
            // Ascending creation order picks the earliest-created future plan, which is not
            // necessarily the one that starts soonest.
            builder.orderBy(FoodPlanTable.COLUMN_TIMESTAMP_CREATED + " ASC")
            builder.limit(1)
            val queryAfter = builder.build()
            SelectDatabaseOperation(queryAfter).execute().mapCursorWith(mapper).firstOrNull()
        }
    }
}

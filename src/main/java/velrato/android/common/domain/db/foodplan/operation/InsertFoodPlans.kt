/*
 * Writes a list of food plans into the food_plan table, one replace per plan. countItem handles a
 * single plan: it maps the plan to column values, writes it, and scores the outcome as 1 or 0.
 */
package velrato.android.common.domain.db.foodplan.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertFoodPlans(foodPlans: List<FoodPlan>) : AsyncDatabaseListTransaction<FoodPlan>(foodPlans) {

    @Inject
    lateinit var mapper: FoodPlanMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.Companion.applicationComponent())
                .build()
        // The mapper is assigned in the constructor so countItem can use it, since reading an
        // unassigned lateinit field throws.
        mapper = FoodPlanMapper()
    }

    override fun countItem(item: FoodPlan): Int {

        val result = database.replace("food_plan", null, mapper.toContentValues(item))

        // A positive replace result counts as one stored plan. Zero or a negative result counts as
        // none.
        return if (result > 0) 1 else 0
    }

}

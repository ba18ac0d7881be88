/*
 * Turns a list of food definitions into one Single per definition that looks up the stored copy by
 * remoteId and flat-maps that result through a DispatchingFunc1 built from this object, the
 * incoming definition and 2. ZipSinglesAction combines these Singles, and
 * ActivityQueryMapper.INT_VALUE maps the combined value into the returned Single<Int>.
 */
package velrato.android.common.domain.db.fooddefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.plandefinition.DispatchingFunc1
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

class InsertFoodDefinitionsIfNewer @Inject constructor() : Func1<List<FoodDefinition>, Single<Int>> {

    /**
     * Field-injected, so injection must finish before call runs or the lateinit access throws.
     */
    @Inject
    lateinit var repository: FoodDefinitionRepository
    @Inject
    lateinit var dataMapper: FoodDefinitionDataMapper

    override fun call(foodDefinitions: List<FoodDefinition>): Single<Int> {
        // Presized to the input; an empty input list leaves no Singles to zip.
        val singles = ArrayList<Single<*>>(foodDefinitions.size)
        for (foodDefinition in foodDefinitions) {
            @Suppress("UNCHECKED_CAST")
            singles.add(
                    repository.findByRemoteId(foodDefinition.remoteId)
                            .flatMap(DispatchingFunc1(this, foodDefinition, 2) as Func1<FoodDefinition?, Single<Int>>))
        }
        // Single.create defers the work, so no lookup runs until the returned Single is
        // subscribed.
        @Suppress("UNCHECKED_CAST")
        return Single.create(ZipSinglesAction(singles)).map(ActivityQueryMapper.INT_VALUE) as Single<Int>
    }
}

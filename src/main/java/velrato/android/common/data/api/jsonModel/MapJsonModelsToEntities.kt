/*
 * Wraps a JSON-model mapper as an RxJava Func1 that turns a list of JSON models into a list of
 * entities by calling the mapper's fromJsonModels.
 */
package velrato.android.common.data.api.jsonModel

import velrato.android.common.data.Mapper
import rx.functions.Func1

@Deprecated("")
class MapJsonModelsToEntities<JsonModelType : JsonModel, Entity : Any?>(
    var mapper: Mapper.JsonModelMapper<JsonModelType, Entity>
) : Func1<List<JsonModelType>, List<Entity>> {

    override fun call(jsonModels: List<JsonModelType>): List<Entity> {
        return mapper.fromJsonModels(jsonModels)
    }
}

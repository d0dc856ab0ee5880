/*
 * Adapts a JsonModelMapper into an RxJava Func1, so a list of JSON models flowing through a stream
 * is mapped to entities by fromJsonModels.
 */
package velrato.android.common.data.api.jsonModel

import velrato.android.common.data.Mapper
import rx.functions.Func1

@Deprecated("")
class MapJsonModelsToEntities<JsonModelType : JsonModel, Entity> constructor(
        private val jsonModelMapper: Mapper.JsonModelMapper<JsonModelType, Entity>) : Func1<List<JsonModelType>, List<Entity>> {

    override fun call(jsonModels: List<JsonModelType>): List<Entity>? {
        return jsonModelMapper.fromJsonModels(jsonModels)
    }

}

/*
 * Maps logged foods from the server's model to FoodInstance, and from FoodInstance back into a
 * request body.
 */
package velrato.android.common.domain.model.foodinstance

import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import javax.inject.Inject

/** Converts logged foods between the server's json model, the entity and the request body. */
class FoodInstanceMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<FoodInstanceJsonModel, FoodInstance>,
    Mapper.JsonRequestBodyMapper<FoodInstanceJsonRequestBody, FoodInstance> {

    /**
     * The date and edit time arrive in seconds and become Timestamps; every other field, including
     * the client id, is copied as is.
     */
    override fun fromJsonModel(jsonModel: FoodInstanceJsonModel): FoodInstance = FoodInstance(
        jsonModel.id,
        jsonModel.food_id,
        Timestamp.fromSeconds(jsonModel.date),
        jsonModel.eattime,
        jsonModel.eaten,
        jsonModel.portion_id,
        jsonModel.weight,
        jsonModel.amount,
        jsonModel.client_id,
        Timestamp.fromSeconds(jsonModel.timestamp_edit),
    )

    /**
     * The request body is built from the whole entity, so FoodInstanceJsonRequestBody itself picks
     * which fields it sends.
     */
    fun toJsonRequestBody(foodInstance: FoodInstance): FoodInstanceJsonRequestBody = FoodInstanceJsonRequestBody(foodInstance)
}

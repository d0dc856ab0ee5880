/*
 * Holds a logged food as mutable properties that FoodInstanceJsonModel$$JsonObjectMapper fills in
 * place after building the model with the no-argument constructor; a field the reply leaves out
 * keeps its zero, false or null default.
 */
package velrato.android.common.domain.api.foodinstance.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** A logged food as the server sends it; dates and edit times in seconds. */
@JsonObject
class FoodInstanceJsonModel : JsonModel {
    @JsonField var id: Long = 0
    @JsonField var food_id: Long = 0
    @JsonField var date: Long = 0
    @JsonField var eattime: Int = 0
    @JsonField var eaten: Boolean = false
    @JsonField var portion_id: Long = 0
    @JsonField var weight: Float = 0f
    @JsonField var amount: Float = 0f
    /**
     * The only nullable field: null means no client id, and writing then leaves the field out.
     */
    @JsonField var client_id: Long? = null
    @JsonField var timestamp_edit: Long = 0
    @JsonField var deleted: Int = 0
}

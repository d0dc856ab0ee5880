/*
 * Holds one club goal for LoganSquare parsing; each annotated property maps to the JSON key of the
 * same name and keeps its initializer value when that key is absent.
 */
package velrato.android.common.domain.api.clubgoal

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ClubGoalJsonModel : JsonModel {

    @JsonField
    var enabled: Boolean = false
    @JsonField
    var id: Long = 0L
    @JsonField
    var order: Long = 0L
    @JsonField
    var name: String = ""
    @JsonField
    var technical_name: String = ""
}

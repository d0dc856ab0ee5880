package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One instructor of a schedule event; a missing key keeps the default 0 or empty text.
 */
@JsonObject
class InstructorJsonModel : JsonModel {
    @JsonField(name = ["member_id"])
    var memberId: Long = 0

    @JsonField
    var name = ""

    @JsonField
    var picture = ""
}

/*
 * Model for a workout activity read from QR JSON through LoganSquare, mapping short keys such as
 * "dis" and "wei_u" onto named fields. Every field is nullable, so a key missing from the JSON
 * leaves its field null.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class QrCodeContentActivityJsonModel : JsonModel {

    @JsonField(name = ["dis"])
    var distance: Float? = null

    @JsonField(name = ["dis_u"])
    var distanceUnit: String? = null

    @JsonField(name = ["dur"])
    var duration: Long? = null

    @JsonField(name = ["id"])
    var id: Long? = null

    @JsonField(name = ["cal"])
    var calories: Int? = null

    @JsonField(name = ["sts_t"])
    var setCount: Int? = null

    /**
     * Both the list and its individual entries may be null.
     */
    @JsonField(name = ["sts"])
    var sets: List<Int?>? = null

    @JsonField(name = ["wei"])
    var weights: List<Int?>? = null

    @JsonField(name = ["wei_u"])
    var weightUnit: String? = null
}

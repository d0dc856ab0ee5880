package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * The external link of a schedule event (an online class, say) and whether members see it before
 * they have booked.
 */
@JsonObject
class ScheduleEventLinkJsonModel : JsonModel {
    @JsonField
    var title = ""

    @JsonField
    var url = ""

    @JsonField(name = ["is_visible_before_booking"])
    var isVisibleBeforeBooking = false
}

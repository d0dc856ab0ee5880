package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One opening time range of a club: the day of the week (Monday 1 to Sunday 7) and the start and
 * end time of day as "HH:mm"; an end of "00:00" is the end of that day.
 */
@JsonObject
class ClubOpeningPeriodJsonModel : JsonModel {
    @JsonField
    var day: Int = 0
    @JsonField
    var start: String = ""
    @JsonField
    var end: String = ""
}

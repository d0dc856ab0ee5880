package velrato.android.coaching.domain.api.clubmemberdevice.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/** An ANT+ device registered at a club (its ANT+ device number), and the member wearing it, if any. */
@JsonClass(generateAdapter = true)
data class ClubMemberDeviceJsonModel(
    val device_id: Long,
    val member_id: Long? = null
) : JsonModel

/*
 * Holds one page of devices: a required pagination status and a device list that may be null,
 * which the generated Moshi adapter decodes.
 */
package velrato.android.coaching.domain.api.clubmemberdevice.response

import com.squareup.moshi.JsonClass
import velrato.android.coaching.domain.api.clubmemberdevice.jsonmodel.ClubMemberDeviceJsonModel
import velrato.android.common.data.api.pagination.BaseApiGetResponseV1
import velrato.android.common.data.api.pagination.PaginationStatusJsonModel

@JsonClass(generateAdapter = true)
data class ClubMemberDeviceGetResponse(
    override var status: PaginationStatusJsonModel,
    override var result: List<ClubMemberDeviceJsonModel>?,
) : BaseApiGetResponseV1<ClubMemberDeviceJsonModel>

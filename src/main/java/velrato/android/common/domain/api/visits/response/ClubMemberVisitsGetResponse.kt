package velrato.android.common.domain.api.visits.response

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.pagination.BaseApiGetResponseV1
import velrato.android.common.data.api.pagination.PaginationStatusJsonModel
import velrato.android.common.domain.api.visits.jsonmodel.ClubMemberVisitsJsonModel

/**
 * A v1 page of visits: the visits and whether more remain.
 */
@JsonClass(generateAdapter = true)
data class ClubMemberVisitsGetResponse(
    override var status: PaginationStatusJsonModel,
    override var result: List<ClubMemberVisitsJsonModel>?
) : BaseApiGetResponseV1<ClubMemberVisitsJsonModel>

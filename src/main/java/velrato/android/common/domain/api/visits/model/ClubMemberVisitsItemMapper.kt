/*
 * Converts parsed visit JSON models into ClubMemberVisitsItem values field by field, and can be
 * constructed by dependency injection.
 */
package velrato.android.common.domain.api.visits.model

import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.visits.jsonmodel.ClubMemberVisitsJsonModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ClubMemberVisitsItemMapper @Inject constructor() : Mapper(),
    Mapper.JsonModelMapper<ClubMemberVisitsJsonModel, ClubMemberVisitsItem> {

    /**
     * Raw check-in and check-out longs are read as milliseconds, and a null status message becomes
     * an empty string, so the item never holds null there.
     */
    override fun fromJsonModel(jsonModel: ClubMemberVisitsJsonModel): ClubMemberVisitsItem {
        return ClubMemberVisitsItem(
            jsonModel.id,
            jsonModel.club_id,
            jsonModel.member_id,
            Timestamp(jsonModel.check_in_timestamp, TimeUnit.MILLISECONDS),
            Timestamp(jsonModel.check_out_timestamp, TimeUnit.MILLISECONDS),
            jsonModel.status,
            jsonModel.status_message ?: ""
        )
    }

    override fun fromJsonModels(jsonModels: List<ClubMemberVisitsJsonModel>): List<ClubMemberVisitsItem> {
        // Keeps input order and size; an empty list yields an empty list.
        return jsonModels.map { fromJsonModel(it) }
    }
}

/*
 * Converts banners between three shapes: the API JSON model, the domain Banner, and ContentValues
 * for the banner table. The real work sits in two companion functions, so callers can use them
 * statically, while the instance methods required by the Mapper interfaces only delegate to them.
 * JSON epoch seconds become Timestamp objects on the way in, and on the way out Timestamps go back
 * to seconds and the deleted flag goes back to 1 or 0.
 */
package velrato.android.common.domain.model.banner

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel
import velrato.android.common.domain.db.banner.BannerTable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BannerMapper @Inject constructor() : Mapper(), Mapper.ContentValuesMapper<Banner>, Mapper.JsonModelMapper<BannerJsonModel, Banner> {

    companion object {

        /**
         * Validity bounds are optional: a null valid_from or valid_till stays null rather than
         * becoming a zero timestamp, while created and edit times are always wrapped. deleted maps
         * to true only for exactly 1, so 0, 2 or any other value reads as not deleted.
         */
        fun fromBannerJsonModel(jsonModel: BannerJsonModel) : Banner {
            return Banner(
                    jsonModel.id,
                    jsonModel.title,
                    jsonModel.image,
                    jsonModel.link,
                    jsonModel.app_link,
                    jsonModel.app_link_data,
                    if (jsonModel.valid_from != null) Timestamp(jsonModel.valid_from!!, TimeUnit.SECONDS) else null,
                    if (jsonModel.valid_till != null) Timestamp(jsonModel.valid_till!!, TimeUnit.SECONDS) else null,
                    jsonModel.club_id,
                    jsonModel.target,
                    jsonModel.deleted == 1,
                    Timestamp(jsonModel.timestamp_created, TimeUnit.SECONDS),
                    Timestamp(jsonModel.timestamp_edit, TimeUnit.SECONDS)
            )
        }

        fun bannerToContentValues(banner: Banner) : ContentValues {
            val values = ContentValues()
            values.put(BannerTable.ID, banner.id)
            values.put(BannerTable.TITLE, banner.title)
            values.put(BannerTable.IMAGE, banner.image)
            values.put(BannerTable.LINK, banner.link)
            values.put(BannerTable.APP_LINK, banner.appLink)
            values.put(BannerTable.APP_LINK_DATA, banner.appLinkData)
            // Null bounds are stored as SQL NULL, matching the null-preserving read in
            // fromBannerJsonModel.
            values.put(BannerTable.VALID_FROM, if (banner.validFrom != null) banner.validFrom.seconds else null)
            values.put(BannerTable.VALID_TILL, if (banner.validTill != null) banner.validTill.seconds else null)
            values.put(BannerTable.CLUB_ID, banner.clubId)
            values.put(BannerTable.TARGET, banner.target)
            ActivityDefinitionUtils.putTimestamp(banner.timestampCreated, values, BannerTable.TIMESTAMP_CREATED)
            ActivityDefinitionUtils.putTimestamp(banner.timestampEdit, values, BannerTable.TIMESTAMP_EDIT)
            // The boolean is stored as 1 or 0, the same encoding that the JSON deleted field uses.
            values.put(BannerTable.DELETED,  if(banner.deleted) 1 else 0)
            return values
        }
    }

    /**
     * The order of the input list is kept, and an empty list gives an empty mutable list.
     */
    override fun fromJsonModels(jsonModels: List<BannerJsonModel>): MutableList<Banner> {
        return jsonModels.map { fromBannerJsonModel(it) }.toMutableList()
    }

    override fun fromJsonModel(jsonModel: BannerJsonModel): Banner {
        return fromBannerJsonModel(jsonModel)
    }

    override fun toContentValues(any: Banner): ContentValues {
        return bannerToContentValues(any)
    }
}

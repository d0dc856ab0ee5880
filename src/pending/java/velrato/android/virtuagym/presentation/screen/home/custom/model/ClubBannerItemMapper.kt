package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.banner.BannerTable
import javax.inject.Inject

class ClubBannerItemMapper @Inject constructor() : Mapper(),
    Mapper.CursorMapper {

    override fun fromCursor(cursor: Cursor): Any {

        // Text columns that read as null become empty strings, so a banner item never carries a
        // null text, title or call-to-action.
        return ClubBannerItem(
            text = CursorHelper.getString(cursor, BannerTable.TEXT) ?: "",
            title = CursorHelper.getString(cursor, BannerTable.TITLE) ?: "",
            id = CursorHelper.getLong(cursor, BannerTable.ID),
            primaryCta = CursorHelper.getString(cursor, BannerTable.PRIMARY_CTA) ?: "",
            primaryCtaText = CursorHelper.getString(cursor, BannerTable.PRIMARY_CTA_TEXT) ?: "",
            secondaryCta = CursorHelper.getString(cursor, BannerTable.SECONDARY_CTA) ?: ""
        )
    }
}

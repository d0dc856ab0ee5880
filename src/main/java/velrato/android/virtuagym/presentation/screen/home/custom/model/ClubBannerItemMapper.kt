package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.banner.BannerTable
import javax.inject.Inject

class ClubBannerItemMapper @Inject constructor() : Mapper(),
    Mapper.CursorMapper<ClubBannerItem> {

    override fun fromCursor(cursor: Cursor): ClubBannerItem {

        // Text columns that read as null become empty strings, so a banner item never carries a
        // null title, image or link.
        return ClubBannerItem(
            title = CursorHelper.getString(cursor, BannerTable.TITLE) ?: "",
            id = CursorHelper.getLong(cursor, BannerTable.ID),
            imageUrl = CursorHelper.getString(cursor, BannerTable.IMAGE) ?: "",
            link = CursorHelper.getString(cursor, BannerTable.LINK) ?: "",
        )
    }
}

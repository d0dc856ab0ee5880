/*
 * Turns one navigation item row into a home screen tile. The image id from the row becomes a full
 * URL through ImageLoader with the CLUB_IMAGE_300_120 quality path. The background colour is
 * stored without a leading '#'. Text shadow and horizontal alignment come from the primary club
 * preferences, so every tile shares the same values.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.model

import android.database.Cursor
import android.text.TextUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import javax.inject.Inject

class CustomHomeScreenItemMapper @Inject constructor() : Mapper(),
    Mapper.CursorMapper<CustomHomeScreenTileItem> {

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun fromCursor(cursor: Cursor): CustomHomeScreenTileItem {
        val clubImageId = CursorHelper.getString(cursor, NavigationItemTable.IMAGE)
        val clubImageUrl = imageLoader.buildImageUrl(
            clubImageId,
            ImageQualityPath.CLUB_IMAGE_300_120
        )

        val hexBackgroundColor =
            CursorHelper.getString(cursor, NavigationItemTable.BACKGROUND_COLOR)
        // For example, "FF3366" becomes "#FF3366", and a null or empty value becomes "#00000000",
        // which is a fully transparent colour in Android's ARGB hex form.
        val backgroundColor =
            if (!TextUtils.isEmpty(
                    hexBackgroundColor
                )
            ) "#${hexBackgroundColor}" else "#00000000"

        // Title and URL fall back to empty strings. The background image URL is passed through as
        // it is and may be null.
        return CustomHomeScreenTileItem(
            title = CursorHelper.getString(cursor, NavigationItemTable.TITLE) ?: "",
            imageUrl = clubImageUrl,
            backgroundColor = backgroundColor,
            url = CursorHelper.getString(cursor, NavigationItemTable.URL) ?: "",
            backgroundImageUrl = CursorHelper.getString(cursor, NavigationItemTable.BACKGROUND_IMAGE),
            hasTextShadow = VelratoAppBase.getPrefs().getBoolean(
                "primary_club.text_shadow_enabled",
                true
            ),
            horizontalTextAlignment = VelratoAppBase.getPrefs().getString(
                "primary_club.horizontal_text_alignment",
                "center"
            ).let {
                // The stored alignment string is matched exactly against each alignment value. Any
                // unrecognised value falls back to CENTER, which is also the default when the
                // preference is missing.
                CustomHomeScreenTileItem.TextAlignment.values().find { textAlignment -> textAlignment.alignment == it }
                    ?: CustomHomeScreenTileItem.TextAlignment.CENTER
            },
        )
    }
}

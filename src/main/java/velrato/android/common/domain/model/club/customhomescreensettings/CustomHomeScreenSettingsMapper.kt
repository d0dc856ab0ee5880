/*
 * Converts a club's custom home-screen settings between the API JSON model, a database Cursor row
 * and ContentValues for writing that row. toContentValues writes the same twelve columns that
 * fromCursor reads, so a saved model reads back with the same fields. The two booleans are stored
 * as 1 and 0. The club id comes from the caller for JSON and from the CLUB_ID column for database
 * rows.
 */
package velrato.android.common.domain.model.club.customhomescreensettings

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.clubsettings.jsonmodel.CustomHomeScreenSettingsJsonModel
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import javax.inject.Inject

class CustomHomeScreenSettingsMapper @Inject
constructor() : Mapper(), Mapper.CursorMapper<CustomHomeScreenSettings>, Mapper.ContentValuesMapper<CustomHomeScreenSettings> {

    // The club id is supplied by the caller rather than taken from this JSON model. Arguments are
    // positional and must follow the CustomHomeScreenSettings constructor order. Horizontal text
    // alignment and item shape are required, and a null in either throws NullPointerException.
    // Every other field is passed through as is, nulls included.
    fun fromJsonModel(jsonModel: CustomHomeScreenSettingsJsonModel, clubId: Long): CustomHomeScreenSettings {
        return CustomHomeScreenSettings(clubId, jsonModel.background_color, jsonModel.items_per_row,
                jsonModel.horizontal_text_alignment!!, jsonModel.text_shadow_enabled, jsonModel.homescreen_items_shape!!,
                jsonModel.header_background_type, jsonModel.use_background_image, jsonModel.background_image,
                jsonModel.background_overlay_color, jsonModel.background_overlay_opacity,
                jsonModel.homescreen_tile_border_color)
    }

    // Reads each field through CursorHelper by its table column name and builds the model in the
    // same positional order as fromJsonModel, so adding a field means changing the JSON path, this
    // read and toContentValues together.
    override fun fromCursor(cursor: Cursor): CustomHomeScreenSettings {
        val clubId = CursorHelper.getLong(cursor, CustomHomeScreenSettingsTable.CLUB_ID)
        val backgroundColor = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.BACKGROUND_COLOR)
        val itemsPerRow = CursorHelper.getInt(cursor, CustomHomeScreenSettingsTable.ITEMS_PER_ROW)
        // As in fromJsonModel, a null alignment or shape in the row fails with
        // NullPointerException instead of producing a model.
        val horizontalTextAlignment = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.HORIZONTAL_TEXT_ALIGNMENT)!!
        val textShadowEnabled = CursorHelper.getBoolean(cursor, CustomHomeScreenSettingsTable.TEXT_SHADOW_ENABLED)
        val homeScreenItemsShape = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.HOMESCREEN_ITEMS_SHAPE)!!
        val headerBackgroundType = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.HEADER_BACKGROUND_TYPE)
        val useBackgroundImage = CursorHelper.getBoolean(cursor, CustomHomeScreenSettingsTable.USE_BACKGROUND_IMAGE)
        val backgroundImage = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.BACKGROUND_IMAGE)
        val overlayColor = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.BACKGROUND_OVERLAY_COLOR)
        val overlayOpacity = CursorHelper.getFloat(cursor, CustomHomeScreenSettingsTable.BACKGROUND_OVERLAY_OPACITY)
        val homescreenTileBorderColor = CursorHelper.getString(cursor, CustomHomeScreenSettingsTable.HOMESCREEN_TILE_BORDER_COLOR)

        return CustomHomeScreenSettings(clubId, backgroundColor, itemsPerRow, horizontalTextAlignment,
                textShadowEnabled, homeScreenItemsShape, headerBackgroundType, useBackgroundImage, backgroundImage,
                overlayColor, overlayOpacity, homescreenTileBorderColor)
    }

    override fun toContentValues(model: CustomHomeScreenSettings): ContentValues {
        val values = ContentValues()

        values.put(CustomHomeScreenSettingsTable.CLUB_ID, model.clubId)
        values.put(CustomHomeScreenSettingsTable.BACKGROUND_COLOR, model.backgroundColor)
        values.put(CustomHomeScreenSettingsTable.ITEMS_PER_ROW, model.itemsPerRow)
        values.put(CustomHomeScreenSettingsTable.HORIZONTAL_TEXT_ALIGNMENT, model.horizontalTextAlignment)
        // Booleans become integers, e.g. textShadowEnabled true is written as 1 and false as 0;
        // fromCursor reads them back with CursorHelper.getBoolean.
        values.put(CustomHomeScreenSettingsTable.TEXT_SHADOW_ENABLED, if (model.textShadowEnabled) 1 else 0)
        values.put(CustomHomeScreenSettingsTable.HOMESCREEN_ITEMS_SHAPE, model.homescreenItemsShape)
        values.put(CustomHomeScreenSettingsTable.HEADER_BACKGROUND_TYPE, model.headerBackgroundType)
        values.put(CustomHomeScreenSettingsTable.USE_BACKGROUND_IMAGE, if (model.useBackgroundImage) 1 else 0)
        values.put(CustomHomeScreenSettingsTable.BACKGROUND_IMAGE, model.backgroundImage)
        values.put(CustomHomeScreenSettingsTable.BACKGROUND_OVERLAY_COLOR, model.backgroundOverlayColor)
        values.put(CustomHomeScreenSettingsTable.BACKGROUND_OVERLAY_OPACITY, model.backgroundOverlayOpacity)
        values.put(CustomHomeScreenSettingsTable.HOMESCREEN_TILE_BORDER_COLOR, model.homescreenTileBorderColor)

        return values
    }

}

package velrato.android.common.domain.db.customhomescreensettings

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** How a club's custom home screen looks, one row per club. */
class CustomHomeScreenSettingsTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE).apply {
            addColumnWithConstraints(CLUB_ID, TYPE.INTEGER, CONSTRAINT.PRIMARY_KEY)
            addColumn(BACKGROUND_COLOR)
            addColumnWithConstraints(ITEMS_PER_ROW, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(HORIZONTAL_TEXT_ALIGNMENT)
            addColumnWithConstraints(TEXT_SHADOW_ENABLED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(HOMESCREEN_ITEMS_SHAPE)
            addColumn(HEADER_BACKGROUND_TYPE)
            addColumnWithConstraints(USE_BACKGROUND_IMAGE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(BACKGROUND_IMAGE)
            addColumn(BACKGROUND_OVERLAY_COLOR)
            addColumn(BACKGROUND_OVERLAY_OPACITY, TYPE.REAL)
            addColumn(HOMESCREEN_TILE_BORDER_COLOR)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE = "custom_home_screen_settings"
        const val CLUB_ID = "club_id"
        const val BACKGROUND_COLOR = "background_color"
        const val ITEMS_PER_ROW = "items_per_row"
        const val HORIZONTAL_TEXT_ALIGNMENT = "horizontal_text_alignment"
        const val TEXT_SHADOW_ENABLED = "text_shadow_enabled"
        const val HOMESCREEN_ITEMS_SHAPE = "homescreen_items_shape"
        const val HEADER_BACKGROUND_TYPE = "header_background_type"
        const val USE_BACKGROUND_IMAGE = "use_background_image"
        const val BACKGROUND_IMAGE = "background_image"
        const val BACKGROUND_OVERLAY_COLOR = "background_overlay_color"
        const val BACKGROUND_OVERLAY_OPACITY = "background_overlay_opacity"
        const val HOMESCREEN_TILE_BORDER_COLOR = "homescreen_tile_border_color"
    }
}

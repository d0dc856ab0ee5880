/*
 * Defines the navigation_item table. onCreate builds it through the DatabaseUtils table builder,
 * and onUpgrade changes nothing. The companion constants name the table and columns for
 * NavigationItemDataMapper and the insert and delete operations. TABLE and tableName hold the same
 * name; those operations use TABLE.
 */
package velrato.android.common.domain.db.navigationitem

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * The tiles a club puts on its custom home screen, per club and user. Visibility: 0 for everyone,
 * 1 for premium members only, 2 for the other members.
 */
class NavigationItemTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE).apply {
            // The tile id is the primary key. The club id is required and indexed, and
            // DeleteAllNavigationItemsForClub selects rows by it.
            addColumnWithConstraints(ID, TYPE.INTEGER, CONSTRAINT.PRIMARY_KEY)
            addColumnWithConstraints(CLUB_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            indexed()
            addColumn(userIdColumn, TYPE.INTEGER)
            // Title, url, image and the two background columns are added without a type argument,
            // so they take the builder's default type.
            addColumn(TITLE)
            addColumn(URL)
            addColumn(IMAGE)
            addColumn(BACKGROUND_COLOR)
            addColumn(BACKGROUND_IMAGE)
            // Visibility, sort order, enabled and deleted default to 0 when a row omits them. For
            // visibility, 0 is the everyone value.
            addColumnWithConstraints(VISIBILITY, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(SORT_ORDER, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(ENABLED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE = "navigation_item"
        const val tableName = TABLE
        const val ID = "navigation_item_id"
        const val CLUB_ID = "club_id"
        const val userIdColumn = "user_id"
        const val TITLE = "title"
        const val URL = "url"
        const val IMAGE = "image"
        const val BACKGROUND_COLOR = "background_color"
        const val BACKGROUND_IMAGE = "background_image"
        const val VISIBILITY = "visibility"
        const val SORT_ORDER = "sort_order"
        const val ENABLED = "enabled"
        const val DELETED = "deleted"
    }
}

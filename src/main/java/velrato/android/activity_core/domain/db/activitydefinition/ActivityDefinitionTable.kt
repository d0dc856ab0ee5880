/*
 * Creates the activity definition table through the shared table builder, and its companion holds
 * the column names other code builds queries from. onCreate adds the key column first, then the
 * other columns in a fixed order, and calls createTable last; onUpgrade changes nothing. Several
 * companion values are aliases of one column name, and two are SQL fragments for queries that join
 * this table as actdef.
 */
package velrato.android.activity_core.domain.db.activitydefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Names of the activity definition (exercise catalogue) table; activity instances point at a
 * definition by its remote id, which is also the row's key. List values are kept comma separated.
 */
class ActivityDefinitionTable : DatabaseTable {

    /**
     * The builder collects the columns in the order they are added, and createTable at the end of
     * the block creates the table from them.
     */
    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            // The primary key is the server's definition id, so storing a second row with a remote
            // id that is already stored conflicts with the existing row.
            addColumnWithConstraints(ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY)
            // Name is the only NOT NULL column besides the key, so a definition row cannot be
            // stored without one.
            addColumnWithConstraints(NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            addColumn(SEARCH_NAME, DatabaseUtils.TYPE.TEXT)
            addColumn(SLUG, DatabaseUtils.TYPE.TEXT)
            addColumn(NOTES, DatabaseUtils.TYPE.TEXT)
            addColumn(TYPE, DatabaseUtils.TYPE.INTEGER)
            addColumn(DESCRIPTION, DatabaseUtils.TYPE.TEXT)
            addColumn(INTENSITY, DatabaseUtils.TYPE.REAL)
            addColumn(DIFFICULTY, DatabaseUtils.TYPE.INTEGER)
            addColumn(SPORT_ID, DatabaseUtils.TYPE.INTEGER)
            addColumn(CATEGORY, DatabaseUtils.TYPE.INTEGER)
            // The id lists are single TEXT values because SQLite has no list type.
            addColumn(MUSCLE_GROUP_IDS, DatabaseUtils.TYPE.TEXT)
            addColumn(EQUIPMENT_IDS, DatabaseUtils.TYPE.TEXT)
            addColumn(SECONDARY_MUSCLE_IDS, DatabaseUtils.TYPE.TEXT)
            addColumn(IMAGE_URL, DatabaseUtils.TYPE.TEXT)
            addColumn(COACH_TIPS, DatabaseUtils.TYPE.TEXT)
            addColumn(UPDATED_AT, DatabaseUtils.TYPE.INTEGER)
            addColumn(TAG_A, DatabaseUtils.TYPE.TEXT)
            addColumn(TAG_B, DatabaseUtils.TYPE.TEXT)
            addColumn(TAG_C, DatabaseUtils.TYPE.TEXT)
            addColumn(TAG_D, DatabaseUtils.TYPE.TEXT)
            addColumn(TAG_E, DatabaseUtils.TYPE.TEXT)
            addColumn(TAG_F, DatabaseUtils.TYPE.TEXT)
            addColumn(STATUS, DatabaseUtils.TYPE.INTEGER)
            addColumn(MEDIA_TYPE, DatabaseUtils.TYPE.INTEGER)
            addColumn(WEIGHT, DatabaseUtils.TYPE.REAL)
            addColumn(ICON, DatabaseUtils.TYPE.TEXT)
            addColumn(SCORE, DatabaseUtils.TYPE.INTEGER)
            addColumn(SUB_TYPE, DatabaseUtils.TYPE.INTEGER)
            addColumn(EXTRA, DatabaseUtils.TYPE.TEXT)
            addColumn(PARAM_A, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_B, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_C, DatabaseUtils.TYPE.REAL)
            addColumn(FACTOR_A, DatabaseUtils.TYPE.REAL)
            addColumn(FACTOR_B, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_D, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_E, DatabaseUtils.TYPE.REAL)
            addColumn(FLAGS, DatabaseUtils.TYPE.INTEGER)
            addColumn(TAGS, DatabaseUtils.TYPE.TEXT)
            addColumn(PARAM_F, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_G, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_H, DatabaseUtils.TYPE.REAL)
            addColumn(IS_ACTIVE, DatabaseUtils.TYPE.INTEGER)
            addColumn(PARAM_I, DatabaseUtils.TYPE.TEXT)
            addColumn(PARAM_J, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_K, DatabaseUtils.TYPE.REAL)
            addColumn(PARAM_L, DatabaseUtils.TYPE.REAL)
            // These four columns use the companion's camel-case names, so the table gets the
            // strings held by thumbnailColumn, thumbnailFemaleColumn, colorColumn and
            // contentTypeColumn.
            addColumn(thumbnailColumn, DatabaseUtils.TYPE.TEXT)
            addColumn(thumbnailFemaleColumn, DatabaseUtils.TYPE.TEXT)
            addColumn(colorColumn, DatabaseUtils.TYPE.TEXT)
            // Defaults to 0, so a row inserted without a content type reads 0 instead of null.
            addColumnWithConstraints(contentTypeColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    /**
     * The schema has no later version yet, so upgrades leave this table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no-op
    }

    /**
     * Two naming sets sit side by side: the upper-case consts that onCreate adds, and camel-case
     * values used elsewhere. Many of the camel-case values only point at a const, so renaming a
     * const also renames each alias of it.
     */
    companion object {
        val tableName = "activitydef"
        /**
         * This value and ID are separate literals of the same text, so both must change together
         * or they will name different columns.
         */
        val remoteIdColumn = "actdefid"
        /**
         * An alias of remoteIdColumn, because the table's key is the remote id and there is no
         * separate local id.
         */
        val idColumn = remoteIdColumn
        val thumbnailColumn = "thumbnail"
        val thumbnailFemaleColumn = "thumbnail_female"
        /** The names the workout editor's query reads the thumbnail, colour and type under. */
        val thumbnailUrlColumn = thumbnailColumn
        val colorColumn = "color"
        /**
         * This is the bare name 'type'; queries that join the table as actdef read the qualified
         * definitionColumn instead.
         */
        val typeColumn = TYPE
        val contentTypeColumn = "content_type"
        /** The definition's type as the diary query reads it from its activitydef join (actdef). */
        val definitionColumn = "actdef.$TYPE"
        /** Non-null for cardio definitions only, so count() of it counts the cardio activities. */
        val cardioColumn = "case when actdef.$TYPE = 0 then 1 end"

        // Names the database upgrades use for columns added over the versions.
        val nameColumn = NAME
        /**
         * These aliases resolve to the consts, so they always match the columns onCreate creates.
         */
        val descriptionColumn = DESCRIPTION
        val categoryColumn = CATEGORY
        /**
         * The name is singular, but it resolves to the plural 'flags'.
         */
        val flagColumn = FLAGS
        val tagsColumn = TAGS
        val iconColumn = ICON
        val imageUrlColumn = IMAGE_URL
        val userIdColumn = "user_id"
        val clubIdColumn = "club_id"
        val isDeletedColumn = "is_deleted"
        val iconUrlColumn = "icon_url"
        /**
         * IF NOT EXISTS lets this statement run more than once without an error.
         */
        val createIndexSql = "create index if not exists activitydef_name_index on $tableName($NAME)"

        const val ID = "actdefid"
        const val NAME = "name"
        const val SEARCH_NAME = "search_name"
        const val SLUG = "slug"
        const val NOTES = "notes"
        /**
         * The type value 0 is the one cardioColumn counts as cardio.
         */
        const val TYPE = "type"
        const val DESCRIPTION = "description"
        const val INTENSITY = "intensity"
        const val DIFFICULTY = "difficulty"
        const val SPORT_ID = "sport_id"
        const val CATEGORY = "category"
        const val MUSCLE_GROUP_IDS = "muscle_group_ids"
        const val EQUIPMENT_IDS = "equipment_ids"
        const val SECONDARY_MUSCLE_IDS = "secondary_muscle_ids"
        const val IMAGE_URL = "image_url"
        const val COACH_TIPS = "coach_tips"
        const val UPDATED_AT = "updated_at"
        const val TAG_A = "tag_a"
        const val TAG_B = "tag_b"
        const val TAG_C = "tag_c"
        const val TAG_D = "tag_d"
        const val TAG_E = "tag_e"
        const val TAG_F = "tag_f"
        const val STATUS = "status"
        const val MEDIA_TYPE = "media_type"
        const val WEIGHT = "weight"
        const val ICON = "icon"
        const val SCORE = "score"
        const val SUB_TYPE = "sub_type"
        const val EXTRA = "extra"
        const val PARAM_A = "param_a"
        const val PARAM_B = "param_b"
        const val PARAM_C = "param_c"
        const val FACTOR_A = "factor_a"
        const val FACTOR_B = "factor_b"
        const val PARAM_D = "param_d"
        const val PARAM_E = "param_e"
        const val FLAGS = "flags"
        const val TAGS = "tags"
        const val PARAM_F = "param_f"
        const val PARAM_G = "param_g"
        const val PARAM_H = "param_h"
        const val IS_ACTIVE = "is_active"
        const val PARAM_I = "param_i"
        const val PARAM_J = "param_j"
        const val PARAM_K = "param_k"
        const val PARAM_L = "param_l"
    }
}

/*
 * Creates the coach client table and names its columns, which CoachClientDataMapper writes and
 * CoachClientRepository reads and filters by. onCreate builds the whole schema at once, and
 * onUpgrade leaves an existing table as it is. So a column added here exists only in tables
 * created afterwards, and code that reads it must handle older tables without it.
 */
package velrato.android.coaching.domain.db.client

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * The coach's clients, one row per club member the coach coaches. member_id and user_id are the
 * server's ids and stay empty until the member exists there.
 */
class CoachClientTable : DatabaseTable {

    /**
     * Declares the columns one by one, and createTable creates the table from them; a column
     * missing here cannot be written by the mapper or searched by the repository.
     */
    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_MEMBER_ID, TYPE.INTEGER)
            // findByUserId matches on user_id. The selected client's user id comes from the
            // preferences through CoachClientRepository.getClientUserId, not from this column.
            addColumn(COLUMN_USER_ID, TYPE.INTEGER)
            addColumn(COLUMN_CLUB_ID, TYPE.INTEGER)
            addColumn(COLUMN_COACH_ID, TYPE.INTEGER)
            // CoachClientDataMapper.save fills this column on insert with the coach's own user id.
            // countClients and getClients select by it, so a row without it shows in no coach's
            // list.
            addColumn(COLUMN_OWNER_USER_ID, TYPE.INTEGER)
            addColumn(COLUMN_HEIGHT, TYPE.REAL)
            addColumn(COLUMN_WEIGHT, TYPE.REAL)
            addColumn(COLUMN_AVATAR, TYPE.TEXT)
            // getClients joins first name and last name with one space, searches the result and
            // sorts by the two columns in this order: the search text "ann b" becomes "%ann b%"
            // and matches a client named Ann Baker.
            addColumn(COLUMN_FIRST_NAME, TYPE.TEXT)
            addColumn(COLUMN_LAST_NAME, TYPE.TEXT)
            addColumn(COLUMN_MOBILE, TYPE.TEXT)
            addColumn(COLUMN_PHONE, TYPE.TEXT)
            // getClients also searches the e-mail address, with the same %-wrapped text for LIKE.
            addColumn(COLUMN_EMAIL, TYPE.TEXT)
            addColumn(COLUMN_BIRTHDAY, TYPE.TEXT)
            addColumn(COLUMN_LANGUAGE, TYPE.TEXT)
            addColumn(COLUMN_STREET, TYPE.TEXT)
            addColumn(COLUMN_STREET_EXTRA, TYPE.TEXT)
            addColumn(COLUMN_ZIPCODE, TYPE.TEXT)
            addColumn(COLUMN_CITY, TYPE.TEXT)
            addColumn(COLUMN_COUNTRY, TYPE.TEXT)
            addColumn(COLUMN_GENDER, TYPE.TEXT)
            addColumn(COLUMN_BANK_NUMBER, TYPE.TEXT)
            addColumn(COLUMN_BANK_HOLDER, TYPE.TEXT)
            addColumn(COLUMN_BANK_PLACE, TYPE.TEXT)
            addColumn(COLUMN_BIC, TYPE.TEXT)
            // is_pro, is_active, dirty and user_activation_pending take the DEFAULT_ZERO
            // constraint, so a row inserted without them reads as 0 rather than empty.
            addColumnWithConstraints(COLUMN_IS_PRO, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_PRO_START, TYPE.INTEGER)
            addColumn(COLUMN_PRO_END, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_IS_ACTIVE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_DIRTY, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            addColumn(COLUMN_ACTIVATED_AT, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_ACTIVATION_PENDING, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(COLUMN_OWN_ID, TYPE.TEXT)
            addColumn(COLUMN_GOAL, TYPE.TEXT)
            createTable()
        }
    }

    /**
     * Leaves an existing table unchanged whatever the version.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "coach_client"
        /**
         * The local id: save and update match rows on it, byLocalId reads by it, and the
         * preferences keep the selected client by this id.
         */
        const val COLUMN_ID = "_id"
        const val COLUMN_MEMBER_ID = "member_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_COACH_ID = "coach_id"
        /** The coach (app user) whose client this is. */
        const val COLUMN_OWNER_USER_ID = "owner_user_id"
        const val COLUMN_HEIGHT = "height"
        const val COLUMN_WEIGHT = "weight"
        const val COLUMN_AVATAR = "avatar"
        const val COLUMN_FIRST_NAME = "firstname"
        const val COLUMN_LAST_NAME = "lastname"
        const val COLUMN_MOBILE = "mobile"
        const val COLUMN_PHONE = "phone"
        const val COLUMN_EMAIL = "email"
        const val COLUMN_BIRTHDAY = "birthday"
        const val COLUMN_LANGUAGE = "lang"
        const val COLUMN_STREET = "street"
        const val COLUMN_STREET_EXTRA = "street_extra"
        const val COLUMN_ZIPCODE = "zip"
        const val COLUMN_CITY = "place"
        const val COLUMN_COUNTRY = "country"
        const val COLUMN_GENDER = "gender"
        const val COLUMN_BANK_NUMBER = "ba_number"
        const val COLUMN_BANK_HOLDER = "ba_owner"
        const val COLUMN_BANK_PLACE = "ba_place"
        const val COLUMN_BIC = "ba_bic_code"
        const val COLUMN_IS_PRO = "is_pro"
        const val COLUMN_PRO_START = "pro_start"
        const val COLUMN_PRO_END = "pro_end"
        const val COLUMN_IS_ACTIVE = "is_active"
        const val COLUMN_DIRTY = "dirty"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_ACTIVATED_AT = "activated_at"
        const val COLUMN_ACTIVATION_PENDING = "user_activation_pending"
        const val COLUMN_OWN_ID = "club_member_id"
        const val COLUMN_GOAL = "goal"
    }
}
